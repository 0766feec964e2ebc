package com.pribebex.tamilkeyboard;

/**
 * Third step of the Step1/Step2 activity flow, once the keyboard is the default: the Tamil page.
 */
public class Step3Activity extends TamilActivity {
}
