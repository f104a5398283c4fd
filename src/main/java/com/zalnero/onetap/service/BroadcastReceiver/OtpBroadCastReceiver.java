package com.zalnero.onetap.service.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives SMS Retriever broadcasts and passes either the consent intent or a timeout to the
 * listener held in the public field.
 */
public class OtpBroadCastReceiver extends BroadcastReceiver {

    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than SUCCESS and TIMEOUT match no case, so the listener gets no
            // callback for them.
            switch(status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // The consent intent is passed on instead of the message text. The listener
                    // must launch it to read the SMS. A retriever broadcast, which has none, is left
                    // to SmsBroadcastReceiver.
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    if (messageIntent != null)
                        smsBroadcastReceiverListener.onSuccess(messageIntent);
                    break;

                case CommonStatusCodes.TIMEOUT:
                    smsBroadcastReceiverListener.onFailure();
                    break;
            }


        }
    }

    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);
        void onFailure();
    }
}
