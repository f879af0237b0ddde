/*
 * Runs a scan of installed apps while showing animated progress, and reports packages that match a
 * fixed set of names. runAnimation slides the group in, starts ScanTask on the thread pool and
 * wires the cancel button. The task publishes ProgressUpdate values, which setProgress turns into
 * the shield fill, a percent label and a status line. At 100 percent, or on cancel, the group
 * slides up and hides, the matches collected in viruses go to the ScanListener, and the sound
 * players are released.
 */
package com.mellador.sercurity.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mellador.sercurity.R;
import com.mellador.sercurity.data.local.AppPref;
import com.mellador.sercurity.data.object.child.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shield view group
 */
public class ShieldViewGroup extends LinearLayout {

    @Bind(R.id.shieldView)
    ShieldProgressView mShieldView;

    @Bind(R.id.txtPercent)
    TextView mPercent;

    @Bind(R.id.txtState)
    TextView mState;

    @Bind(R.id.btnCancel)
    Button mBtnCancel;

    MediaPlayer mpScanning, mpMouseScream;
    /**
     * Package names of the apps to flag. Only the keys are looked up; every value is an empty
     * string.
     */
    private HashMap<String, String> mapVirus;
    /**
     * Holds the matches found during the current scan. It is handed to the listener and then
     * cleared, so the same list is reused across scans.
     */
    private List<App> viruses = new ArrayList<>();

    public ShieldViewGroup(Context context) {
        super(context);
    }

    public ShieldViewGroup(Context context, AttributeSet attrs) {
        // Only this constructor inflates the layout, binds the four views and fills mapVirus. The
        // other two constructors leave the bound fields null and the set unbuilt.
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_shield_progress_view, this);
        ButterKnife.bind(this);
        List<App> appList = new ArrayList<>();
        appList.add(new App("com.systemservice", "System Service", 2321L));
        appList.add(new App("com.spyzee", "Spyzie", 3131L));
        appList.add(new App("com.kimali.bhirod", "Mspy", 4231L));
        appList.add(new App("com.hellospy.system", "HelloSpy", 2235L));
        appList.add(new App("com.android.core.mnto", "SpyBubble", 5331L));
        appList.add(new App("com.mtf.d", "mobile-tracker-free", 1261L));
        appList.add(new App("com.yurpdpvxnybmlgh", "Spyhuman", 1321L));
        appList.add(new App("com.highstermob.main", "highstermobile", 4432L));
        appList.add(new App("com.hn.coopersoft.mobilespy", "MobileSpy", 5521L));
        appList.add(new App("com.android.PhoneSheriff.core", "PhoneSheriff", 5521L));
        appList.add(new App("com.Employee", "Employee Work Spy", 5521L));
        appList.add(new App("com.android.xnx", "Family Tracker", 5521L));
        appList.add(new App("com.mcouple", "Mcouple", 5521L));
        appList.add(new App("com.coopersoft.mobilespy", "ZealSpy", 5521L));
        appList.add(new App("com.HoverWatch.system", "HoverWatch", 5521L));
        appList.add(new App("com.nn.SpyBubble", "SpyBubble", 5521L));
        appList.add(new App("com.smstrack.core", "SMS Track", 5521L));
        appList.add(new App("com.android.track", "Track Employees", 5521L));
        appList.add(new App("com.android.xnspy", "XNSpy", 5521L));
        appList.add(new App("com.littlespy.admind", "LittleSpy", 5521L));
        appList.add(new App("com.mobilespy", "MobileSpy", 5521L));
        appList.add(new App("com.sms.core.system", "SMS Tracker", 5521L));
        mapVirus = new HashMap<>();
        // Each entry contributes only its package name; the display names and numbers are not
        // kept.
        for (App app : appList) {
            if (!mapVirus.containsKey(app.getPackageName())) {
                mapVirus.put(app.getPackageName(), "");
            }
        }
    }

    public ShieldViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void runAnimation(final ScanListener callback) {
        slideInIfNeed();
        mShieldView.setEndAnimationCallback(new Runnable() {
            @Override
            public void run() {
                ShieldViewGroup.this.slideUp();
            }
        });
        // AsyncTask runs its progress and completion callbacks on the main thread, so they may
        // touch the views and the viruses list directly.
        final ScanTask scanTask = new ScanTask(getContext()) {
            @Override
            protected void onProgressUpdate(ProgressUpdate... values) {
                super.onProgressUpdate(values);
                int progress = values[0].progress;
                setProgress(progress);
                // Only updates from the first pass can set isVirus; the stepping updates that
                // follow leave it false. The App is stored with an empty name and zero, since only
                // the package name is known here.
                if (values[0].isVirus)
                    viruses.add(new App(values[0].packageName, "", 0L));
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The listener gets the same list object that is cleared on the next line, so it
                // must copy the entries if it keeps them.
                callback.onScanComplete(viruses);
                viruses.clear();
                releaseSound();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ShieldViewGroup.this.playScannerSound();
            }
        };
        // The thread pool executor lets this scan run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        mBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scanTask != null && !scanTask.isCancelled()) {
                    // cancel(false) lets the background loop keep running. Once the task is
                    // cancelled, AsyncTask drops further progress updates and skips onPostExecute,
                    // so this handler hides the view, stops the sound and reports the results
                    // itself.
                    scanTask.cancel(false);
                }
                ShieldViewGroup.this.slideUp();
                releaseSound();
                callback.onScanComplete(viruses);
                viruses.clear();
            }
        });
    }

    private void playScannerSound() {
        // The scanning-sound preference is read on each call; when it is off, no player is
        // created.
        if (!AppPref.isEnableSoundScanning(getContext().getApplicationContext())) return;
        initScannerSound(getContext());
        mpScanning.start();
    }

    private void playMouseScreamSound() {
        if (!AppPref.isEnableSoundScanning(getContext().getApplicationContext())) return;
        if (mpMouseScream == null) {
            mpMouseScream = MediaPlayer.create(getContext(), R.raw.scanner);
        }
        mpMouseScream.start();
    }

    public void stopSoundScanning() {
        releaseSound();
    }

    private void initScannerSound(Context context) {
        // The player is created once and loops until releaseSound. After a release the field is
        // null, so the next scan builds a new player.
        if (mpScanning == null) {
            mpScanning = MediaPlayer.create(context, R.raw.scanner);
            mpScanning.setLooping(true);
        }
    }

    /**
     * Both players are stopped, released and nulled, so a later start never reuses a released
     * player.
     */
    private void releaseSound() {
        if (mpScanning != null) {
            mpScanning.stop();
            mpScanning.release();
            mpScanning = null;
        }
        if (mpMouseScream != null) {
            mpMouseScream.stop();
            mpMouseScream.release();
            mpMouseScream = null;
        }
    }

    public void reset() {
        // Going through setProgress resets the shield, sets the label to "0%" and the status line
        // to its first message.
        setProgress(0);
    }

    public void setProgress(int progress) {
        mShieldView.setProgress(progress);
        mPercent.setText(String.format("%d%%", progress));
        // Reaching 100 starts the slide-out. Its end handler calls reset, which sets progress back
        // to 0 and hides the group.
        if (progress == 100) {
            slideUp();
        }
        // Each branch covers a band of five percent except the last two. For example, 42 falls
        // below 45 and picks that message, 96 falls in the 95 to 97 band, and 98 and 99 take the
        // final message.
        if (progress == 100) {
            mState.setText("");
        } else if (progress < 5) {
            mState.setText("Scanning installed app...");
        } else if (progress < 10) {
            mState.setText("Searching for CellPhone Tracker...");
        } else if (progress < 15) {
            mState.setText("Searching for xnSpy...");
        } else if (progress < 20) {
            mState.setText("Searching for TheTruthSpy...");
        } else if (progress < 25) {
            mState.setText("Searching for Spyzie...");
        } else if (progress < 30) {
            mState.setText("Searching for Mspy...");
        } else if (progress < 35) {
            mState.setText("Searching for HelloSpy...");
        } else if (progress < 40) {
            mState.setText("Searching for Mobile-tracker-free...");
        } else if (progress < 45) {
            mState.setText("Searching for SpyHuman...");
        } else if (progress < 50) {
            mState.setText("Searching for Highster Mobile...");
        } else if (progress < 55) {
            mState.setText("Searching for FamilySpy...");
        } else if (progress < 60) {
            mState.setText("Searching for CellPhone Tracker...");
        } else if (progress < 65) {
            mState.setText("Searching for PhoneSheriff...");
        } else if (progress < 70) {
            mState.setText("Searching for Employee Work Spy...");
        } else if (progress < 75) {
            mState.setText("Searching for Family Tracker...");
        } else if (progress < 80) {
            mState.setText("Searching for Mcouple...");
        } else if (progress < 85) {
            mState.setText("Searching for ZealSpy...");
        } else if (progress < 90) {
            mState.setText("Searching for HoverWatch...");
        } else if (progress < 95) {
            mState.setText("Searching for SMS Track...");
        } else if (progress < 98) {
            mState.setText("Searching for Track Employees...");
        } else {
            mState.setText("Searching for MobileSpy...");
        }
    }

    /**
     * Hide ShieldViewGroup
     */
    public void slideUp() {
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up);
        // Only the end of the animation matters. reset clears the display, and GONE takes the view
        // out of layout, which is the state slideInIfNeed checks for before showing the group
        // again.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                reset();
                ShieldViewGroup.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.startAnimation(slide);
    }

    private void slideInIfNeed() {
        if (getVisibility() == GONE) {
            this.setVisibility(VISIBLE);
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_down);
            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.startAnimation(slide);
        }
    }


    private class ScanTask extends AsyncTask<Integer, ProgressUpdate, Void> {
        private Context mContext;

        public ScanTask(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            // progress holds the last value published in the first pass, and it is where the
            // stepping loop starts.
            int progress = 0;
            try {
                PackageManager packageManager = mContext.getPackageManager();
                List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(0);
                int totalAppCount = appInfos.size();
                for (int i = 0; i < totalAppCount; i++) {
                    boolean isVirus = false;
                    ApplicationInfo app = appInfos.get(i);
                    // System apps are still published but are never flagged; only non-system apps
                    // are matched against mapVirus.
                    if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        String packageName = app.packageName;
                        isVirus = mapVirus.containsKey(packageName);
                    }
                    // The first pass spans only 0 to 2. With 100 apps, i from 0 to 24 gives 0, 25
                    // to 74 gives 1 and 75 to 99 gives 2, since Math.round rounds halves up.
                    int round = Math.round(i / (float) totalAppCount * 2);
                    ProgressUpdate up = new ProgressUpdate(round, app.packageName, isVirus);
                    // round never drops below the stored progress, so this test holds for every
                    // app, and each app is published with a 1 ms pause.
                    if (progress < round + 1 || isVirus) {
                        progress = round;
                        publishProgress(up);
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Step the remaining progress up to 100
            while (true) {
                try {
                    // Each value, 100 included, is published after a 250 ms pause, and the task
                    // returns after publishing 100. Starting from 2, that is 99 updates, about 25
                    // seconds.
                    Thread.sleep(250);
                    ProgressUpdate up = new ProgressUpdate();
                    up.progress = progress;
                    publishProgress(up);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupted sleep skips both the publish and the increment, so the same
                    // value is tried again.
                    continue;
                }
                if (progress >= 100) {
                    return null;
                }
                progress++;
            }
        }
    }

    /**
     * Carries one step of the scan to the main thread: the percent, the package checked and
     * whether it matched. The no-argument form, used by the stepping loop, leaves the package null
     * and isVirus false.
     */
    static class ProgressUpdate {
        int progress;
        String packageName;
        boolean isVirus = false;

        public ProgressUpdate() {
        }

        public ProgressUpdate(int progress, String packageName, boolean isVirus) {
            this.progress = progress;
            this.packageName = packageName;
            this.isVirus = isVirus;
        }
    }

    public interface ScanListener {
        /**
         * Receives the list of matched apps when a scan finishes or is cancelled. The list is
         * cleared right after this call returns.
         */
        public void onScanComplete(List<App> virus);
    }
}
