/*
 * A holder that pairs an Intent with a Bundle, both set at construction and read through public
 * final fields.
 */
package com.jaltenor.latesttstatus.localad;

import android.content.Intent;
import android.os.Bundle;

public final class IntentBundle {
    public final Intent intent;
    public final Bundle bundle;

    public IntentBundle(Intent intent, Bundle bundle) {
        this.intent = intent;
        this.bundle = bundle;
    }
}
