/*
 * Shows a splash screen with a gear animation for about three seconds, then opens HomeActivity. It
 * finishes itself so that Back does not return to it. The wait runs in an AsyncTask, which leaves
 * the main thread free to draw the animation.
 */
package com.mellador.sercurity.feature.antivirus.receiver;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.ldoublem.loadingviewlib.view.LVGearsTwo;
import com.mellador.sercurity.R;
import com.mellador.sercurity.base.BaseActivity;
import com.mellador.sercurity.feature.home.HomeActivity;

public class WellComeMellaDor extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wellcome_app;
    }

    @Bind(R.id.progressBarLarge)ProgressBar progressBarLarge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lv_ringp is declared further down but must already be bound when super.onCreate returns,
        // or this call fails with a null reference.
        lv_ringp.setViewColor(getResources().getColor(R.color.bluee));
        lv_ringp.startAnim(3000);
        new WaitTask().execute( );
    }
    private class WaitTask extends AsyncTask<String,Void,String>
    {
        @Override
        protected String doInBackground(String... params)
        {
            try {
                Thread.sleep(3000);
            }
            catch (Exception e)
            {
                // An interrupted sleep is only logged; the task still completes and moves on to
                // HomeActivity early.
                Log.d("zTAG",e.getMessage());
            }
            return"";
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            lv_ringp.stopAnim();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Bind(R.id.lv_ringp) LVGearsTwo lv_ringp;

}
