/*
 * Sets only its layout; both init hooks are empty, so the page keeps no bound state.
 */
package com.pribebex.tamilkeyboard;

import android.os.Bundle;

import com.pribebex.tamilkeyboard.voicetyping.typing.R;

/**
 * The page onboarding ends on: a field to write Tamil in with the new keyboard.
 */
public class TamilActivity extends BaseActivity {

    /**
     * Step3Activity inherits this layout unchanged.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tamil;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
