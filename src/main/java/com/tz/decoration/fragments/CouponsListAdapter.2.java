package com.tz.decoration.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.decoration.R;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.menus.CouponsStateType;
import com.tz.decoration.menus.CouponsType;
import com.tz.decoration.resources.xlistview.BaseXListAdapter;
import com.tz.decoration.resources.xlistview.OperatorItemEntity;
import com.tz.decoration.resources.xlistview.SlidingSlideView;
import com.tz.decoration.resources.xlistview.XListInstanceEntity;
import com.tz.decoration.viewbeans.CouponsItemViewHolder;
import com.tz.decoration.viewbeans.CouponsListItemViewEntity;

import java.util.List;

/**
 * Count and items come straight from the fragment's mdatalist.
 */
class CouponsListAdapter extends BaseXListAdapter<CouponsItemViewHolder> {

    final HistoryCouponsListFragment fragment;

    /**
     * 构造函数
     *
     * @param fragment 调用的fragment
     */
    CouponsListAdapter(HistoryCouponsListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public XListInstanceEntity<CouponsItemViewHolder> getInstanceView() {
        XListInstanceEntity<CouponsItemViewHolder> instanceEntity = new XListInstanceEntity<CouponsItemViewHolder>();
        instanceEntity.setContext(this.fragment.getActivity());
        instanceEntity.setLayoutItemId(R.layout.coupons_list_item);
        instanceEntity.setHolder(new CouponsItemViewHolder());
        instanceEntity.setEnableSliding(false);

        return instanceEntity;
    }

    @Override
    public void buildViewHolder(CouponsItemViewHolder result, View convertView) {
        result.setItemContainerFl((FrameLayout) convertView
                .findViewById(R.id.coupons_list_item_container));
        // The handler reads the position from the view's tag rather than capturing it, so the
        // listener set once per built row stays correct when the row is rebound.
        result.getItemContainerFl().setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CouponsListAdapter.this.fragment.switchToCouponsDetail(v);
                    }
                });

        result.setLogoIv((ImageView) convertView
                .findViewById(R.id.coupons_list_item_logo_iv));

        result.setCouponsNameTv((TextView) convertView
                .findViewById(R.id.coupons_list_item_name_tv));

        result.setUseTimeScopeTv((TextView) convertView
                .findViewById(R.id.coupons_list_item_usetimescope_tv));

        result.setSubtractTv((TextView) convertView
                .findViewById(R.id.coupons_list_item_subtract_tv));

        result.setFullTv((TextView) convertView
                .findViewById(R.id.coupons_list_item_full_tv));

        result.setCouponTypeIv((ImageView) convertView
                .findViewById(R.id.coupons_list_item_coupontype_iv));

        result.setCouponsStateIv((ImageView) convertView
                .findViewById(R.id.coupons_list_item_state_iv));
        // Always visible. getItemView sets the image only for Used and Expired, so other states
        // keep whatever image the row already had.
        result.getCouponsStateIv().setVisibility(View.VISIBLE);

    }

    public int getCount() {
        return this.fragment.mdatalist.size();
    }

    public Object getItem(int location) {
        return this.fragment.mdatalist.get(location);
    }

    @Override
    public List<OperatorItemEntity> getItemView(int position,
                                                CouponsItemViewHolder holder, SlidingSlideView slideView) {

        List<OperatorItemEntity> result = null;

        try {
            CouponsListItemViewEntity listInstance = this.fragment.mdatalist
                    .get(position);
            // Written on every bind. switchToCouponsDetail turns it back into an index into
            // mdatalist.
            holder.getItemContainerFl().setTag(position);
            listInstance.setSlideView(slideView);
            // Color.parseColor throws on an unparseable string. The catch below then logs it and
            // the rest of the row stays unfilled.
            holder.getItemContainerFl().setBackgroundColor(Color.parseColor(this.fragment.couponBackgroundColor));

            this.fragment.imgutils.displayImage(this.fragment.getActivity(),
                    listInstance.getLogoImage(),
                    holder.getLogoIv(), 4);

            holder.getCouponsNameTv().setText(listInstance.getName());

            // Shows "start至end", with both dates formatted as DateFormatEnum.YYMMDD.
            holder.getUseTimeScopeTv()
                    .setText(
                            String.format(
                                    "%s至%s",
                                    DateUtils
                                            .getDate(
                                                    DateFormatEnum.YYMMDD,
                                                    listInstance
                                                            .getStartOn()),
                                    DateUtils
                                            .getDate(
                                                    DateFormatEnum.YYMMDD,
                                                    listInstance.getEndOn())));

            // For value1 = 100 and value2 = 20 this shows "￥20" and "满100使用".
            if (listInstance.getCouponType() == CouponsType.FullReduction
                    .getValue()) {
                holder.getSubtractTv().setText("￥" + listInstance.getValue2());
                holder.getFullTv().setText(
                        "满" + listInstance.getValue1() + "使用");
            } else if (listInstance.getCouponType() == CouponsType.SpecialOffer
                    .getValue()) {

                // value1 is shown as is, and a null or empty description becomes "". Coupon types
                // other than these two leave both texts from the row's previous binding.
                holder.getSubtractTv().setText(listInstance.getValue1());

                String description = TextUtils.isEmpty(listInstance
                        .getDescription()) ? "" : listInstance
                        .getDescription();

                holder.getFullTv().setText(description);
            }

            // Founder types other than 1 and 2 leave the previous logo in place.
            if (listInstance.getFounderType() == 1) {
                holder.getCouponTypeIv().setImageResource(
                        R.drawable.maiful_logo);
            } else if (listInstance.getFounderType() == 2) {
                holder.getCouponTypeIv().setImageResource(
                        R.drawable.shop_logo);
            }

            if (listInstance.getState() == CouponsStateType.Used
                    .getValue()) {

                holder.getCouponsStateIv().setImageResource(
                        R.drawable.tag_available);

            } else if (listInstance.getState() == CouponsStateType.Expired
                    .getValue()) {
                holder.getCouponsStateIv().setImageResource(
                        R.drawable.expired);
            }

        } catch (Exception e) {
            Logger.L.error("build item view error:", e);
        }
        return result;
    }
}
