package com.normelor.yzy.frame.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理: every BaseFrameAty adds itself in onCreate and leaves in onDestroy.
 */
public class AppManger {

    /**
     * Static and shared by every handle. Insertion order is kept, so the last element is the
     * newest activity.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManger instance;

    private AppManger() {
    }

    public static synchronized AppManger getInstance() {
        if (instance == null) {
            instance = new AppManger();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Removes the activity from the stack and finishes it if it is not finishing already.
     */
    public void killActivity(Activity activity) {
        if (activity != null) {
            // Removing an activity that is not in the stack does nothing, so the later removal
            // from onDestroy has no effect.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of the class.
     */
    public void killActivity(Class<?> cls) {
        // Loops over a copy because killActivity removes from the stack, and the stack's own
        // iterator would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    public boolean isAddActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void killAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            killActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 退出应用: finishes all activities.
     */
    public void AppExit(Context context) {
        // context is not used.
        killAllActivity();
    }
}
