package com.velrazo.drawsave;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrazo.advert.RedEyeAdvert;
import com.calsanex.unity.app.BaseGameAct;

/**
 * Game activity that lays a full-screen ad layout over its content, then hands itself to the SDK.
 * It forwards pause, resume and destroy to RedEyeAdvert.
 */
public class MainActivity extends BaseGameAct {
    public RelativeLayout mAdLayout;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((RedEyeAdvert)MainApp.instance().sdk.iAdvert).OnDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so addContentView attaches it with the full-screen params
        // below.
        mAdLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.advert_layout, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(mAdLayout, layoutParams);

        // Runs after the overlay is added, so its views are in the tree when the advert units look
        // them up by id.
        MainApp.instance().sdk.OnCreate(this);
    }

    @Override
    protected void onPause() {
        ((RedEyeAdvert)MainApp.instance().sdk.iAdvert).OnPause();
        // The advert is told before the base pause runs, and likewise for resume below.
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((RedEyeAdvert)MainApp.instance().sdk.iAdvert).OnResume();
        super.onResume();
    }
}
