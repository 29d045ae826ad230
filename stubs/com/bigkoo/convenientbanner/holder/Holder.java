// Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.holder.Holder (not served here): makes
// one page's view (createView) and shows an item in it (UpdateUI).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
