package com.alsavo.user.sgg.ui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toolbar;

/**
 * Activity with the toolbar R.id.toolbar (bound by BaseToolbarAty$$ViewBinder): white title, and
 * a back arrow that finishes the screen.
 */
public abstract class BaseToolbarAty extends BaseAty {

    protected Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitleTextColor(Color.WHITE);
        // A navigation icon already set in the layout is kept as it is.
        if (mToolbar.getNavigationIcon() == null) {
            // The theme's own up arrow, in white like the title.
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            Drawable upArrow = a.getDrawable(0);
            // Recycle right after reading. The drawable obtained stays usable.
            a.recycle();
            if (upArrow != null) {
                // mutate, so the white filter does not change the drawable the theme shares with
                // other screens.
                upArrow = upArrow.mutate();
                upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                mToolbar.setNavigationIcon(upArrow);
            }
        }
        // Back always finishes the screen, whichever icon is shown.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
