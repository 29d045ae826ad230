/*
 * Feeds a sectioned goods list whose rows carry a quantity stepper and a pinned section header,
 * and keeps a separate left menu list highlighted to match. getView fills each row and shows a
 * title where an item's type differs from the previous row's type. The list calls
 * getPinnedHeaderState and configurePinnedHeader to decide and draw the pinned header, and
 * onScroll forwards the first visible row to PinnedHeaderListView. Once a touch scroll has begun,
 * configurePinnedHeader recolours the left menu through changeLeftBackGroud. Stepper changes
 * update the item's count and go to the host through the AdapterCallback.
 */
package com.alsavo.user.sgg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normelor.yzy.frame.adapter.AdapterCallback;
import com.normelor.yzy.frame.view.button.SelectNumberButtonBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.view.CircleSelectNumberBtn;
import com.alsavo.user.sgg.view.pinnedheaderlistview.PinnedHeaderListView;

import java.util.HashMap;
import java.util.List;

public class BusinessSortAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter
{
    private final static String TAG = BusinessSortAdapter.class.getSimpleName();
    private List<BusinessSortInfo> mData;
    /**
     * Static, so it is shared by every instance; set true when a touch scroll begins, nothing here
     * resets it, and it gates menu recolouring in configurePinnedHeader.
     */
    public static boolean isScroll = false;
    /**
     * Stores the row-to-type map passed in by setLeftListView(ListView, HashMap);
     * configurePinnedHeader only checks its values.
     */
    private HashMap<Integer , Integer> rowMenuType ;
    /**
     * The menu list recoloured by changeLeftBackGroud; while it is null, no recolouring happens.
     */
    private ListView leftListView;
    /**
     * Receives (isAdd, 1) each time a row's stepper changes.
     */
    private AdapterCallback mAdapterCallback;

    public void setAdapterCallback(AdapterCallback adapterCallback) {
        this.mAdapterCallback = adapterCallback;
    }

    /**
     * Sets only the menu list; rowMenuType keeps its current value, so while it is null
     * configurePinnedHeader still skips recolouring.
     */
    public void setLeftListView(ListView leftListView) {
        this.leftListView = leftListView;
    }

    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 视图填充器
     */
    private LayoutInflater mLayoutInflater;

    // ----------------------------------------------------- Methods
    public BusinessSortAdapter(Context pContext, List<BusinessSortInfo> pData, AdapterCallback adapterCallback) {
        // The list is kept by reference, so addAll and removeAll also change the caller's list.
        this.mContext = pContext;
        this.mData = pData;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        mAdapterCallback = adapterCallback;
    }

    @Override
    public View getView(final int position, View cView, ViewGroup pParent) {
        ViewHolder contentHolder;
        // View recycling: a new row is inflated and its holder stored as the tag, and a recycled
        // row reuses its holder, so every view state below must be set on each bind.
        if (cView == null) {
            cView = mLayoutInflater.inflate(R.layout.buiness_good_sort_choose_item, null);
            contentHolder = new ViewHolder(cView);
            cView.setTag(contentHolder);
        } else {
            contentHolder = (ViewHolder)cView.getTag();
        }

        // The last item's divider is made invisible; INVISIBLE keeps the row height unchanged.
        if(mData.get(position).isLast()){
            contentHolder.mVDivier.setVisibility(View.INVISIBLE);
        }else{
            contentHolder.mVDivier.setVisibility(View.VISIBLE);
        }

        final BusinessSortInfo itemEntity = (BusinessSortInfo)getItem(position);
        // A count of 0 turns the decrease control off, and any other count turns it on.
        if(itemEntity.getNumber()==0){
            contentHolder.mBtn_number.setBtn_downVisibility(false);
        }else{
            contentHolder.mBtn_number.setBtn_downVisibility(true);
        }
        contentHolder.mBtn_number.setNum(""+itemEntity.getNumber());
        // A new listener is attached on every bind, so it captures this position's item. The count
        // arrives as a string and Integer.parseInt throws NumberFormatException for non-numeric
        // text. The host always gets 1 as the second argument, with isAdd giving the direction.
        contentHolder.mBtn_number.setNumberButtonListener(new SelectNumberButtonBase.NumberButtonListener() {
            @Override
            public void btnNumber(String num, boolean isAdd) {
                notifyDataSetChanged();
                itemEntity.setNumber(Integer.parseInt(num));
                mAdapterCallback.adapterInfotoActiity(isAdd,1);
            }
        });
        contentHolder.mGood.setImageURI(Uri.parse(itemEntity.getGoods_picture()));
        contentHolder.mName.setText(itemEntity.getGoods_name());
        contentHolder.mSale.setText("销量"+itemEntity.getSales());
        contentHolder.mPrice.setText("￥"+itemEntity.getGoods_price());
        contentHolder.mUnit.setText("/"+itemEntity.getUnit());
        // needTitle decides whether this row starts a new section; for example, types [1,1,2] show
        // the title on rows 0 and 2.
        if(needTitle(position)){
            contentHolder.mTitle.setText(itemEntity.getG_t_name());
            contentHolder.mTitle.setVisibility(View.VISIBLE);
        }else{
            contentHolder.mTitle.setVisibility(View.GONE);
        }
        return cView;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which makes getPinnedHeaderState return 0 (hidden).
        return this.mData != null ? this.mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing; needTitle and isMove rely on this
        // at the end of the list.
        return (this.mData != null && position < this.getCount()) ? this.mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView can move its header, so other list types are ignored here.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the touch-scroll state is handled; the idle and fling states leave isScroll as it
        // is.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                isScroll = true;
                break;
        }
    }
    @Override
    public int getPinnedHeaderState(int position) {
        // 0: 隐藏, 1: 显示, 2: 被推上
        if (getCount() == 0 || position < 0) {
            return 0;
        }

        // Returns 2 when the next row starts another section, so the header is pushed up; with
        // types [1,1,2], position 1 gives 2 and position 0 gives 1.
        if (this.isMove(position)) {
            return 2;
        }

        return 1;
    }
    @Override
    public void configurePinnedHeader(View v, int position, int alpaha) {
        Log.i("result", "position==" + position);
        // The position must lie within the data, since a null from getItem is not checked before
        // getG_t_name is called.
        BusinessSortInfo itemEntity = (BusinessSortInfo) getItem(position);

        String headerValue = itemEntity.getG_t_name();
        int title_type = itemEntity.getType();
        Log.e(TAG, "header = " + headerValue);
        // An empty section name leaves the header text as last drawn and skips menu recolouring.
        if (!TextUtils.isEmpty(headerValue)) {
            TextView headerTextView = (TextView) v
                    .findViewById(R.id.header);
            headerTextView.setText(headerValue);
            // Recolours only when a map was supplied, the item's type is one of its values, and a
            // touch scroll has happened, so positioning before any touch leaves the highlight
            // alone.
            if (rowMenuType!=null && rowMenuType.containsValue(title_type) && isScroll) {
                changeLeftBackGroud(title_type);
            }

        }

    }
    /**
     * The parameter is a 1-based type, not a list index: type 3 highlights the menu's third
     * row, wherever the menu is scrolled. Only children on screen are recoloured.
     */
    public void changeLeftBackGroud(int type) {
        if (leftListView != null) {
            int count = leftListView.getChildCount();
            // Child i shows menu row firstVisible + i; for example, with first visible row 2 and
            // type 4, child 1 gets #ffffff and the other children get the other background.
            for (int i = 0; i < count; i++) {
                if (leftListView.getFirstVisiblePosition() + i == type - 1)
                    leftListView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    leftListView.getChildAt(i).setBackgroundColor(Color.parseColor("#F3F7F5"));
            }
        }
    }

    /**
     * Row 0 always gets a title; a later row gets one only when it and the row before both have
     * non-zero types that differ. For example, [1,0,2] shows no title on rows 1 and 2.
     */
    private boolean needTitle(int position){
        boolean result = true;
        if(position==0){
            result = true;
        }else if(position<0){
            result = false;
        }else{
            BusinessSortInfo currentEntity = (BusinessSortInfo) getItem(position);
            BusinessSortInfo previousEntity = (BusinessSortInfo) getItem(position-1);
            if (currentEntity == null || previousEntity == null) {
                result = false;
            } else {
                int currentTitle = currentEntity.getType();
                int previousTitle = previousEntity.getType();
                if (previousTitle == 0 || currentTitle == 0) {
                    result = false;
                } else if ( currentTitle == previousTitle) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * True only when this row and the next both exist, both types are non-zero, and the types
     * differ; the last row gives false because getItem returns null past the end.
     */
    private boolean isMove(int position) {
        boolean result = false;
        BusinessSortInfo currentEntity = (BusinessSortInfo) getItem(position);
        BusinessSortInfo nextEntity = (BusinessSortInfo) getItem(position + 1);
        if (currentEntity == null || nextEntity == null) {
            return false;
        }

        int currentTitle = currentEntity.getType();
        int nextTitle = nextEntity.getType();
        if (currentTitle == 0 || nextTitle == 0) {
            return false;
        }

        if (currentTitle != nextTitle) {
            result = true;
        }

        return result;
    }

    /**
     * Both arguments are stored as given; a null map turns recolouring off.
     */
    public void setLeftListView(ListView lv_Left,HashMap<Integer , Integer> rowMenuType) {
        leftListView = lv_Left;
        this.rowMenuType = rowMenuType;
    }

    //添加所有的数据
    public void addAll(List<BusinessSortInfo> list) {
        // Appends to the shared list and redraws. findAll returns that same list, so edits made
        // through it change the data without any notify call.
        mData.addAll(list);
        notifyDataSetChanged();
    }
    //查询所有的数据
    public List<BusinessSortInfo> findAll() {
        return mData;
    }
    //移除所有的数据
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Fields are package-visible so BusinessSortAdapter$ViewHolder$$ViewBinder can assign them;
     * the constructor fills all eight through ButterKnife.bind.
     */
    static class ViewHolder
    {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.tv_name)
        TextView mName;
        @Bind(R.id.tv_sale_num)
        TextView mSale;
        @Bind(R.id.tv_price)
        TextView mPrice;
        @Bind(R.id.tv_unit)
        TextView mUnit;
        @Bind(R.id.iv_good)
        SimpleDraweeView mGood;
        @Bind(R.id.btn_number)
        CircleSelectNumberBtn mBtn_number;
        @Bind(R.id.v_divier)
        View mVDivier;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
