/*
 * A short-lived screen started by an intent: a non-empty LINK extra is handed to
 * AppHelper.openPlayStore, and the activity finishes itself as soon as it is paused.
 */
package com.pribebex.tamilkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity
{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);



		// Get the link from the intent
		Intent intent = getIntent();
        String link = intent.getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            AppHelper.openPlayStore(this, link);
        }


	}

	@Override
	protected void onPause()
	{
		super.onPause();
		finish();
	}



}
