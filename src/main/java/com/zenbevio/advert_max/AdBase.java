/*
 * Shared load bookkeeping for every ad type. AdLoad starts a load through the subclass's
 * AdUnitLoad unless one is already running, and the subclass listeners clear mIsLoading when the
 * SDK answers. CheckState, called from outside with elapsed time, runs OnStateCheck at a fixed
 * interval and clears a load flag that has been set for longer than TimeoutLoading seconds.
 */
package com.zenbevio.advert_max;

import android.view.ViewGroup;

public abstract class AdBase {
    public static final String TAG = MaxAdvert.TAG;

    protected final MaxAdvert mAdvert;
    protected final String mAdUnit;
    protected ViewGroup mAdLayout;

    // 单次加载最后时间
    protected long mLoadingTime;

    // 是否初始化ok
    protected boolean isInitOk = false;
    // 是否正在加载中
    protected boolean mIsLoading = false;
    // 是否准备OK
    protected boolean mIsReady = false;

    // 加载超时时间
    protected long TimeoutLoading = 8;
    // 加载状态清查时间
    protected int TimeStateCheck = 15;
    /**
     * Running total of the spans passed to CheckState, in the same units as TimeStateCheck; it is
     * reset to zero each time OnStateCheck runs.
     */
    protected int timeSpan;


    // 构造函数
    public AdBase(MaxAdvert mAdvert, String mAdUnit) {
        this.mAdvert = mAdvert;
        this.mAdUnit = mAdUnit;
    }

    // 创建布局
    public void OnCreate(ViewGroup mAdLayout) {
        this.mAdLayout = mAdLayout;
    }

    //region AdLoad
    // 加载Ad
    protected abstract void AdUnitLoad();

    protected void AdLoad() {
        if( mIsLoading )
            return;

        mIsLoading = true;
        // The start time is stored in milliseconds so CheckState can expire a load that never
        // answers.
        mLoadingTime = System.currentTimeMillis();

        AdUnitLoad();
    }
    //endregion


    //region StateCheck
    // 定时清查
    public void CheckState(int timeSpan) {
        this.timeSpan += timeSpan;
        // With TimeStateCheck 15 and calls of CheckState(10), the total reaches 20 on the second
        // call. OnStateCheck then runs and the total drops to 0, so the extra 5 is discarded.
        if( this.timeSpan >= TimeStateCheck ) {
            this.timeSpan = 0;
            OnStateCheck();
        }
        // 加载超时
        if( mIsLoading == true ) {
            // TimeoutLoading is in seconds, so the default 8 treats a load older than 8000 ms as
            // abandoned. Only the flag is cleared here; no new load is started.
            if (System.currentTimeMillis() - mLoadingTime > TimeoutLoading * 1000) {
                mIsLoading = false;
            }
        }
    }

    // 清查状态
    protected abstract void OnStateCheck();
    //endregion

    // 获取广告布局
    public ViewGroup GetAdLayout() {
        return mAdLayout;
    }
}
