/*
 * Hosts BlankFragment as the hub screen. When the fragment reports its end, it opens
 * ResultActivity with startint 2 and finishes itself. The static instance field lets
 * FinalStarActivity, which back opens, finish the hub from outside; pause and resume forward to
 * Adjust and Umeng session tracking.
 */
package com.pelvodex.staroptimizer.staroptimizer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.adjust.sdk.Adjust;
import com.pelvodex.staroptimizer.staroptimizer.fragment.BlankFragment;
import com.pelvodex.staroptimizer.staroptimizer.starlock.FinalStarActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Hub: hosts BlankFragment. When its junk clean ends, the result screen opens; back asks
 * whether to leave.
 */
public class AllCleanActivity extends FragmentActivity implements BlankFragment.OnBlankFragmentInteractionListener {

    /**
     * The most recently created hub; FinalStarActivity closes it through this.
     */
    public static AllCleanActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_clean);
        instance = this;
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // BlankFragment, and adding another would stack a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.all_clean_container, new BlankFragment()).commit();
        }
    }

    @Override
    public void onBlankFragmentEnd() {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("startint", 2);
        startActivity(intent);
        // The hub finishes right after starting the result, so back from there skips it; the
        // transition call comes next so it applies to this switch.
        finish();
        overridePendingTransition(R.anim.show_in_bright, R.anim.show_out_bright);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the hub by itself; only the prompt's yes does,
        // through instance.
        startActivity(new Intent(this, FinalStarActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Adjust.onPause(this.getApplication());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume(this.getApplication());
        MobclickAgent.onResume(this);
    }
}
