/*
 * An editor for the description of the product the app holds as its second product. Each row holds
 * an optional picture and an optional text. loadDescriptions builds the rows from the stored
 * entries, pairing each image with a following text. Adding a picture first turns any pending text
 * into a text row, then adds an empty picture row and opens image capture; tapping an existing
 * picture reopens capture for that row. The chosen file is uploaded in two steps: the server
 * returns an upload token, then the file goes to Qiniu, and the returned URL becomes the row's
 * content. Pressing back gathers the rows and saves them into the product, while the confirm
 * button only closes.
 */
package com.tz.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.Usable;
import com.tz.decoration.common.image.ImageCaptureHelper;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.commondata.beans.BaseEntity;
import com.tz.hdbusiness.beans.UploadFileInfo;
import com.tz.hdbusiness.requests.FileUploadRequest;
import com.tz.hdbusiness.upload.PhotoUploadHelper;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;
import com.tz.merchant.beans.Product;
import com.tz.merchant.beans.ProductDes;
import com.tz.sdkplatform.beans.QiniuUploadEntity;
import com.tz.sdkplatform.qiniu.QiniuUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductPicDesActivity extends BaseActivity {

	EditText textEt = null;
	LinearLayout descriptionLayout = null;
	LoadingDialog helper = new LoadingDialog();
	/**
	 * The picture of the row an upload fills: the one tapped, or the one added for a new picture.
	 */
	ImageView picView = null;
	private ImageUtils imageLoader = new ImageUtils();
	private List<ProductDes> productDescs = new ArrayList<ProductDes>();
	/**
	 * Set true by tapping an existing picture and false by adding a new one. onActivityResult uses
	 * it to choose which helper handles the capture result.
	 */
	boolean isPicUploadMode = false;
	
	boolean isEditable = true;
	
	/**
	 * Counts rows added since loadDescriptions reset it, and is stored as each picture's first
	 * tag.
	 */
	int itemCount = 0;
	
	private void initViews() {
		TextView titleTV = (TextView) findViewById(MerchantViewIds.subject_tv);
		titleTV.setText(MerchantStrings.product_detail_text);
		
		// 返回按钮
		ImageButton returnBack = (ImageButton) findViewById(MerchantViewIds.return_ib);
		returnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// collect image items and their texts from the list before saving
				List<ProductDes> descriptions = new ArrayList<ProductDes>();
				for (int i = 0; i < descriptionLayout.getChildCount(); i++) {
					View view = descriptionLayout.getChildAt(i);
					ImageView picIv = (ImageView) view.findViewById(MerchantViewIds.product_pic_iv);
					// A row's picture (once it has content) and then its text (when not empty) are
					// kept, in that order, which is the pairing loadDescriptions expects.
					if (picIv.getTag(MerchantViewIds.second) instanceof ProductDes) {
						ProductDes des = (ProductDes) picIv.getTag(MerchantViewIds.second);
						des.setType("image");
						if (!TextUtils.isEmpty(des.getContent())) {
							descriptions.add(des);
						}
					}
					
					EditText descEt = (EditText) view.findViewById(MerchantViewIds.product_des_et);
					if (!TextUtils.isEmpty(descEt.getText())) {
						ProductDes desTxt = new ProductDes("txt", descEt.getText().toString());
						// Only a String tag gives a text its old uid. A row built from an entry
						// without a uid gets a null tag, so its text is saved as a new entry.
						if (descEt.getTag(MerchantViewIds.second) instanceof String) {
							desTxt.setDesc_uid((String) descEt.getTag(MerchantViewIds.second));
						}
						descriptions.add(desTxt);
					}
				}
				// Saving happens before finish, so the product is updated by the time the previous
				// screen resumes.
				saveDescriptions(descriptions);
				finish();
			}
		});
		
		textEt = (EditText) findViewById(MerchantViewIds.text_et);
		descriptionLayout = (LinearLayout) findViewById(MerchantViewIds.description_ll);

		findViewById(MerchantViewIds.add_pic_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The warning needs both an empty text field and isEditable false; in every other
				// case the picture is added.
				if (TextUtils.isEmpty(textEt.getText()) && !isEditable) {
					openWarnPop(MerchantStrings.add_text_first);
				} else {
					isPicUploadMode = false;
					// Pending text is added first, so its row appears above the new picture row.
					if (!TextUtils.isEmpty(textEt.getText())) {
						addDescItem(null, new ProductDes("txt", textEt.getText().toString()), null);
						textEt.setText("");
					}
					// The new picture row has an empty description, and picView is pointed at it
					// as the last child. If its upload never succeeds, the row has no content and
					// is not saved.
					addDescItem(new ProductDes(), null, null);
					picView = (ImageView) descriptionLayout.getChildAt(descriptionLayout.getChildCount() - 1).findViewById(MerchantViewIds.product_pic_iv);
					ImageCaptureHelper.startImageCapture(true, ProductPicDesActivity.this, ImageCaptureHelper.CUT_POTRAIT_CAMERA_REQUEST_CODE);
				}
			}
		});
		
		findViewById(MerchantViewIds.confirm_edit_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	ImageCaptureHelper imageCallback = new ImageCaptureHelper() {
		
		@Override
		public void onImageSelected(Context cxt, int actionType, String imgPath, Bitmap helpBitmap,
				Bitmap bitmap) {
			// An empty path does nothing, and no dialog has been opened at this point.
			if (!TextUtils.isEmpty(imgPath)) {
				try {
					uploadPic(Uri.fromFile(new File(imgPath)), helpBitmap);
				} catch (Exception e) {
					helper.dismiss();
					Logger.L.error("upload portrial error:", e);
				}
			}
		}
	};
	
	PhotoUploadHelper uploadCallback = new PhotoUploadHelper() {
		@Override
		public void onUploaded(Context cxt, List<UploadFileInfo> data) {
			// After a successful upload, the text still in textEt becomes a text-only row and the
			// field is cleared. The stored picture then fills the row whose picture was tapped.
			if (Usable.Valid(data)) {
				addDescItem(null, new ProductDes("txt", textEt.getText().toString()), null);
				textEt.setTag(MerchantViewIds.second, "");
				textEt.setText("");
				// Every picture row gets a ProductDes as its second tag in addDescItem, so this
				// cast holds. The stored content is the first uploaded file's uid.
				ProductDes des = (ProductDes) picView.getTag(MerchantViewIds.second);
				des.setContent(data.get(0).getFileuid());
				imageLoader.displayImage(cxt, des.getContent(), picView);
			} else {
				openWarnPop(MerchantStrings.pic_upload_error);
			}
		}
	};
	
	/**
	 * Opens the uploading dialog and starts the first upload step with request code 1. The dialog
	 * closes on a failed step or when the Qiniu upload completes.
	 */
	private void uploadPic(Uri bitmapUri, Bitmap helpBit) {
		try {
			helper.show(this, MerchantStrings.pic_uploading);
			File file = new File(bitmapUri.getPath());
			uploader.upload(this, 1, file);
		} catch (Exception e) {
			helper.dismiss();
			Logger.L.error("upload portrial error:", e);
		} 
	}
	
	QiniuUtils qiniuUploader = new QiniuUtils() {
		@Override
		public void onUploadComplete(Context cxt, QiniuUploadEntity data) {
			if (data != null) {
				helper.dismiss();
				// The stored picture becomes the content of the row added for it, and is shown there.
				ProductDes des = (ProductDes) picView.getTag(MerchantViewIds.second);
				des.setContent(data.getUrl());
				imageLoader.displayImage(cxt, des.getContent(), picView);
			}
		}
	};
	
	/**
	 * First upload step: a successful reply carries UPLOAD_TOKEN, and the file is then sent to
	 * Qiniu with it. On failure or a null file the dialog is closed and the row stays empty.
	 */
	private FileUploadRequest uploader = new FileUploadRequest() {
		@Override
		public void onResponse(Context cxt, int requestCode, BaseEntity result, File uploadFile) {
			if (Usable.ServiceCallSuccess(cxt, result) && uploadFile != null) {
				qiniuUploader.upload(cxt, uploadFile, result.getDataString("UPLOAD_TOKEN"));
			} else {
				helper.dismiss();
			}
		}
	};
	
	/**
	 * Adds one row to the list. The picture shows only when des is given, tagged with itemCount
	 * and des, and a given bitmap is shown before any stored content loads over it. The text shows
	 * only when textDes is given. textEt is hidden as soon as any row exists.
	 */
	final void addDescItem(ProductDes des, ProductDes textDes, Bitmap bitmap) {
		itemCount ++;
		textEt.setVisibility(View.GONE);
		
		final View picDesItemView = View.inflate(ProductPicDesActivity.this, MerchantLayouts.product_pic_des_item, null);
		
		ImageView img = (ImageView) picDesItemView.findViewById(MerchantViewIds.product_pic_iv);
		if (des != null) {
			img.setVisibility(View.VISIBLE);
			img.setTag(MerchantViewIds.first, itemCount);
			img.setTag(MerchantViewIds.second, des);
			if (bitmap != null) {
				img.setImageBitmap(bitmap);
			}
			if (!TextUtils.isEmpty(des.getContent())) {
				imageLoader.displayImage(ProductPicDesActivity.this, des.getContent(), img);
			}
			
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					picView = (ImageView) v;
					isPicUploadMode = true;
					ImageCaptureHelper.startImageCapture(true, ProductPicDesActivity.this, ImageCaptureHelper.CUT_POTRAIT_CAMERA_REQUEST_CODE);
				}
			});
		} else {
			img.setVisibility(View.GONE);
		}
	
		EditText descEt = (EditText) picDesItemView.findViewById(MerchantViewIds.product_des_et);
		if (textDes != null) {
			descEt.setVisibility(View.VISIBLE);
			// The description uid is kept on the field (it may be null) so that saving can reuse
			// it.
			descEt.setTag(MerchantViewIds.second, textDes.getDesc_uid());
			if (!TextUtils.isEmpty(textDes.getContent())) {
				descEt.setText(textDes.getContent());
			}
		} else {
			descEt.setVisibility(View.GONE);
		}
		
		descriptionLayout.addView(picDesItemView);
	}
	
	/**
	 * The rows go to the product the form submits (the second product). Old descriptions whose
	 * desc uid appears in the new list are kept (the entries keep their own types); every other old
	 * uid goes into the delete list. If the new list is empty, all old uids are deleted.
	 */
	private void saveDescriptions(List<ProductDes> descriptions) {
		// Without a product, nothing is saved.
		Product product = BaseMerchantApplication.getMerchantInstance().getSecondProduct();
		if (product != null) {
			List<ProductDes> oldDescriptions = product.getProduct_desc();
			List<String> updateDelete = new ArrayList<String>();
			List<String> same = new ArrayList<String>();
			//赋值相同项
			if (!com.tz.decoration.common.ObjectJudge.isNullOrEmpty(oldDescriptions) && !com.tz.decoration.common.ObjectJudge.isNullOrEmpty(descriptions)) {
				for (int i = 0; i < oldDescriptions.size(); i++) {
					String oldDesc = oldDescriptions.get(i).getDesc_uid();
					for (int j = 0; j < descriptions.size(); j++) {
						if (TextUtils.equals(oldDesc, descriptions.get(j).getDesc_uid())) {
							same.add(oldDesc);
						}
					}
				}
			}
			
			//组装需要删除的数据uid列表
			if (!com.tz.decoration.common.ObjectJudge.isNullOrEmpty(oldDescriptions)) {
				for (ProductDes des : oldDescriptions) {
					if (!same.contains(des.getDesc_uid())) {
						updateDelete.add(des.getDesc_uid());
					}
				}
			}
			
			// The new list replaces the old one whole, and the deletions are recorded beside it.
			product.getDelete_items().setProduct_desc_uids(updateDelete);
			product.setProduct_desc(descriptions);
		}
	}
	
	private void loadDescriptions() {
		itemCount = 0;
		ProductDes des = null;
		ProductDes imageDes = null;
		ProductDes textDes = null;
		// The product the form edits; its description list is used directly.
		productDescs = BaseMerchantApplication.getMerchantInstance().getSecondProduct().getProduct_desc();
		if (!ObjectJudge.isNullOrEmpty(productDescs)) {
			for (int i = 0; i < productDescs.size(); i++) {
				des = productDescs.get(i);
				imageDes = null;
				textDes = null;
				// An "image" entry uses up the entry after it as its text only if its type is
				// "txt". An entry of any other type adds an empty row.
				if (TextUtils.equals(des.getType(), "image")) {
					// an image item takes the following text item with it
					imageDes = des;
					// Pairing example: entries [image A, txt B, txt C, image D] give the rows (A,
					// B), (none, C) and (D, none).
					if (i + 1 < productDescs.size()) {
						ProductDes nextDes = productDescs.get(i + 1);
						if (TextUtils.equals(nextDes.getType(), "txt")) {
							textDes = nextDes;
							i++;
						} 
					}
				} else if (TextUtils.equals(des.getType(), "txt")) {
					textDes = des;
				}
				
				addDescItem(imageDes, textDes, null);
			}
		} else {
			// With no entries the text field stays visible for the first text. addDescItem hides
			// it once a row is added.
			textEt.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (isPicUploadMode) {
			uploadCallback.onActivityResult(this, requestCode, resultCode, data);
		} else {
			imageCallback.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.product_pic_des_view);

		initViews();
		loadDescriptions();
		
		// Adjust-pan makes the window pan so the focused field stays visible when the keyboard
		// opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

}
