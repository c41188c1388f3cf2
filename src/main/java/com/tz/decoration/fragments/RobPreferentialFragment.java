/*
 * Hosts a two-page ViewPager, with DeamerListFragment at index 0 and CouponsListFragment at index
 * 1, plus tab labels, a sliding indicator, a search button and a region picker popup. onCreateView
 * calls initView to wire the views. onActivityCreated then marks the fragment loaded and calls the
 * no-argument onTabChanged, which creates the QuickAction popup and syncs the region label. The
 * selected region id lives in areaid and is pushed to the coupons page through mclflistener and
 * back to the home screen through mHomeRCListener. onTabSwitch and onRegionChanged let the host
 * drive the page index and the region from outside.
 */
package com.tz.decoration.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.hdbusiness.ui.SearchActivity;
import com.tz.hdbusiness.beans.RegionItem;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.listeners.FragmentTabClickListener;
import com.tz.decoration.listeners.OnCouponsListFragmentListener;
import com.tz.hdbusiness.listeners.OnHomeListener;
import com.tz.decoration.listeners.OnRobPreferentialListener;
import com.tz.decoration.commondata.menus.SearchTypes;
import com.tz.decoration.resources.actions.ActionItem;
import com.tz.decoration.resources.actions.OnClickQuickActionListener;
import com.tz.decoration.resources.actions.QuickAction;
import com.tz.hdbusiness.BaseFragment;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.widget.pagertabs.BaseTopTabsFragment;

/**
 * 抢优惠
 * 
 */
public class RobPreferentialFragment extends BaseTopTabsFragment implements OnRobPreferentialListener {
    
    private ViewPager mvpager = null;
    private ImageView mcourseiv = null;
    private TextView mdeamertabtv = null;
    private TextView mcouponstv = null;
    
    TextView mareatv = null;
    private LinearLayout mareacontainerll = null;
    QuickAction mqaction = null;
    
    /**
     * Number of tab slots used to size and move the indicator, kept equal to the adapter's page
     * count of 2.
     */
    private int tabnum = 2;
    /**
     * Id of the selected region; stays an empty string until onTabChanged() or the popup fills it.
     */
    String areaid = "";
    
    /**
     * Assigned only when the adapter creates page 1, so area changes raised before that page
     * exists reach no one.
     */
    OnCouponsListFragmentListener mclflistener = null;
    /**
     * Set on the first region click so the popup items are added only once.
     */
    private boolean isLoadedArea = false;
    
    /**
     * Supplied by onTabSwitch and told about regions the user picks from the popup.
     */
    OnHomeListener mHomeRCListener = null;
    /**
     * Becomes true in onActivityCreated; until then onTabSwitch only stores its arguments.
     */
    private boolean isLoadedRobPreferential = false;
    
    /**
     * Page index requested by onTabSwitch, applied when onTabChanged() runs.
     */
    private int mtagposition = 0;
    
    public RobPreferentialFragment(){
        
    }
    
    private void initView(View view){

        // Any failed lookup or cast is logged here, and the wiring after it is skipped.
        try {
            
            mareacontainerll = (LinearLayout) view.findViewById(R.id.area_container_ll);
            mareacontainerll.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    
                    selRegionDealWith(v);
                }
            });
            
            mareatv = (TextView) view.findViewById(R.id.area_tv);
            
            view.findViewById(R.id.search_iv).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // The search type travels as the enum's ordinal under SEARCH_TYPE_KEY, so the
                    // receiver must read an int and map it back by position.
                    bundle.putInt("SEARCH_TYPE_KEY", SearchTypes.COUPONS.ordinal());
                    RedirectUtils.startActivity(getActivity(), SearchActivity.class, bundle);
                }
            });
            
            mvpager = (ViewPager) view.findViewById(R.id.pager);
            
            ColorStateList selcolor = getResources().getColorStateList(com.tz.decoration.R.color.top_menu_select_word_color);

            mdeamertabtv = (TextView) view.findViewById(R.id.deamer_tab_tv);
            // Only the first label starts in the selected colour because page 0 is made current
            // below.
            mdeamertabtv.setTextColor(selcolor);
            mdeamertabtv.setOnClickListener(new FragmentTabClickListener(mvpager, 0));
            
            mcouponstv = (TextView) view.findViewById(R.id.coupons_tab_tv);
            mcouponstv.setOnClickListener(new FragmentTabClickListener(mvpager, 1));
            
            mcourseiv = (ImageView) view.findViewById(R.id.man_react_iv);
            initTabLineWidth(mcourseiv, tabnum);
            
            // The adapter uses the activity's support FragmentManager rather than this fragment's
            // child manager.
            mvpager.setAdapter(new PanelFragments(getActivity().getSupportFragmentManager()));
            
            mvpager.setCurrentItem(0);
            mvpager.setOnPageChangeListener(new OnTabsPageChangeListener(mcourseiv, tabnum));
            
        } catch (Exception e) {
            Logger.L.error("init rob preferential view error:", e);
        }
    }
    
    @Override
    protected void onTabChanged(int position) {
        
        try {
            
            ColorStateList selcolor = getResources().getColorStateList(com.tz.decoration.R.color.top_menu_select_word_color);
            ColorStateList cancelcolor = getResources().getColorStateList(com.tz.decoration.R.color.top_menu_cancel_word_color);
            
            // Positions other than 0 and 1 leave both label colours unchanged.
            switch (position) {
                case 0:
                    mdeamertabtv.setTextColor(selcolor);
                    mcouponstv.setTextColor(cancelcolor);
                    break;
                case 1:
                    mdeamertabtv.setTextColor(cancelcolor);
                    mcouponstv.setTextColor(selcolor);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.L.error("selecte tab item error:", e);
        }
    }
    
    /**
     * Overload with no argument that syncs the region state rather than the tab colours, then
     * jumps to the stored page.
     */
    private void onTabChanged(){
        
        try {

            // The popup is created lazily here, and selRegionDealWith and onRegionChanged use it
            // afterwards.
            if(mqaction == null){
                mqaction = new QuickAction(getActivity());
            }
            
            areaid = currapp.getCurrRegionItem().getId();
            
            // Adding "" turns a missing tag into "null"; for example, with no tag yet and region
            // id "5", "null" differs from "5", so the coupons page is notified on the first sync.
            String prevtag = mareatv.getTag() + "";
            // With an empty region id the label shows the city and the tag keeps its old value.
            if(TextUtils.isEmpty(currapp.getCurrRegionItem().getId())){
                mareatv.setText(currapp.getBLEntity().getCity());
                
            }else{
                mareatv.setTag(currapp.getCurrRegionItem().getId());
                mareatv.setText(currapp.getCurrRegionItem().getName());
            }
            
            if(!TextUtils.equals(prevtag, currapp.getCurrRegionItem().getId())){
                if(mclflistener != null){
                    mclflistener.onAreaIdChanged(areaid);
                }
            }
            
            // The popup's check icon is moved only for a non-empty region id.
            if(!TextUtils.isEmpty(areaid)){
                Drawable imagedrawable = currapp.getResources().getDrawable(com.tz.decoration.R.drawable.selected_arrow);
                mqaction.updateQuickActionIcon(areaid, imagedrawable);
            }
            
            onTabIndexChangedListener(mtagposition);
        } catch (Exception e) {
            Logger.L.error("tab item switch error:", e);
        }
    }
    
    private void onTabIndexChangedListener(int tagindex){
        
        // The pager is null if initView failed before creating it.
        if (mvpager != null) {
            mvpager.setCurrentItem(tagindex,true);
        }
    }
    
    /**
     * 选择区域处理
     * 
     * @param v
     */
    final void selRegionDealWith(final View v ) {

        try {

            // With an empty region list, only a toast is shown and no popup opens.
            if (ObjectJudge.isNullOrEmpty(currapp.getCurrRegionList())) {

                ToastUtils.showLong(getActivity().getApplicationContext(), R.string.region_list_empty_hint);

            } else {
                
                if (!isLoadedArea) {

                    isLoadedArea = true;
                    
                    // Falls back to the application's current region when no region has been
                    // synced yet.
                    if(TextUtils.isEmpty(areaid)){
                        areaid = currapp.getCurrRegionItem().getId();
                    }
                    
                    for (int i = 0; i < currapp.getCurrRegionList().size(); i++) {

                        RegionItem regionitem = currapp.getCurrRegionList().get(i);
                        // Each item keeps its list index i, which the click listener uses to look
                        // the region up again.
                        mqaction.addQuickActionItem(new ActionItem(getActivity(), regionitem.getName(), regionitem.getId(), 0, i));
                        
                        // The item matching the selected region sets the label and gets the check
                        // icon.
                        if (TextUtils.equals(areaid,regionitem.getId())) {

                            mareatv.setTag(regionitem.getId());
                            mareatv.setText(regionitem.getName());
                            
                            Drawable imagedrawable = getResources().getDrawable(com.tz.decoration.R.drawable.selected_arrow);
                            mqaction.updateQuickActionIcon(regionitem.getId(), imagedrawable);
                        }
                    }
                    
                    mqaction.setOnClickQuickActionListener(new OnClickQuickActionListener() {

                        @Override
                        public void OnClickQuickAction(String tagitem, int position) {
                            
                            Drawable imagedrawable = getResources().getDrawable(com.tz.decoration.R.drawable.selected_arrow);
                            mqaction.updateQuickActionIcon(tagitem, imagedrawable);
                            
                            // The position indexes the current region list, so that list must keep
                            // the order it had when the items were added.
                            RegionItem regionitem = currapp.getCurrRegionList().get(position);
                            currapp.setCurrRegionItem(regionitem);
                            
                            mareatv.setTag(regionitem.getId());
                            mareatv.setText(regionitem.getName());
                            areaid = regionitem.getId();
                            
                            // The coupons page and the home listener both receive the new id; each
                            // call is skipped while its listener is null.
                            if(mclflistener != null){
                                mclflistener.onAreaIdChanged(areaid);
                            }

                            if (mHomeRCListener != null) {
                                mHomeRCListener.onRegionChanged(areaid);
                            }
                        }
                    });
                }
                
                // The popup opens on every click, offset by 8 dp and 18 dp converted to pixels.
                mqaction.show(v, PixelUtils.dip2px(getActivity(), 8f), PixelUtils.dip2px(getActivity(), 18f));
            }

        } catch (Exception e) {
            Logger.L.error("select region click error:", e);
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set before the sync so that later onTabSwitch calls sync at once.
        isLoadedRobPreferential = true;
        onTabChanged();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflated with no parent, so the layout's root layout parameters are not applied against
        // the container.
        View view = View.inflate(getActivity(), R.layout.fragment_rob_preferential, null);
        initView(view);
        return view;
    }

    @Override
    public void onHomeTagsChanged(int index) {
        // Only the page changes; the region and label are left alone.
        onTabIndexChangedListener(index);
    }

    @Override
    public void onRegionChanged(String regionid) {
        // Unlike a pick from the popup, this path does not call mHomeRCListener.
        areaid = regionid;
        
        if(mclflistener != null){
            mclflistener.onAreaIdChanged(areaid);
        }
        
        mareatv.setTag(regionid);
        // The label text comes from the application's current region item, not from regionid, so
        // the caller must have updated that item first.
        mareatv.setText(currapp.getCurrRegionItem().getName());
        Drawable imagedrawable = getResources().getDrawable(com.tz.decoration.R.drawable.selected_arrow);
        mqaction.updateQuickActionIcon(currapp.getCurrRegionItem().getId(), imagedrawable);
    }
    
    /**
     * 选择tab切换
     * 
     * @param homelistener
     * @param tagposition
     */
    public void onTabSwitch(OnHomeListener homelistener, int tagposition){

        mHomeRCListener = homelistener;
        mtagposition = tagposition;
        
        if(isLoadedRobPreferential){
            onTabChanged();
        }
    }
    
    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet, which is the only time mclflistener is assigned.
     */
    class PanelFragments extends FragmentPagerAdapter {
        
        public PanelFragments(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position) {
            
            BaseFragment fragment = null;
            switch (position) {
                // Position 1 builds the coupons list; 0 and any other value fall through to
                // DeamerListFragment.
                case 1:
                    CouponsListFragment clf = new CouponsListFragment();
                    fragment = clf;
                    mclflistener = clf;
                    break;
                case 0:
                default:
                    fragment = new DeamerListFragment();
                    break;
            }
            return fragment;
        }
        
        @Override
        public int getCount() {
            return 2;
        }
    }
}
