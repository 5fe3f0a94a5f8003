/* Stand-in for the Mobvista SDK offer wall screen: not the real library. Shows no ads. */
package com.mobvista.msdk.shell;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Offer wall screen, opened by class name with the extra "unit_id". It only shows a note.
 */
public class MVActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String unitId = getIntent().getStringExtra("unit_id");
        TextView text = new TextView(this);
        text.setText("Offer wall stand-in (no ads)\nunit_id: " + unitId);
        setContentView(text);
    }
}
