/*
 * Stand-in for JD Pay's payment screen (the payment service isn't reached from here): it returns
 * JDPayAuthor's answer to the paying activity and closes.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JDPayAuthorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(JDPayAuthor.RESULT_CODE, new Intent().putExtra("jdpay_Result", JDPayAuthor.answer));
        finish();
    }
}
