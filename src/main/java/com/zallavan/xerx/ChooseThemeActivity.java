/*
 * Lets the user pick one of four themes. Tapping a theme layout stores its index (0 to 3) in
 * MySharePreferences, moves the single visible check mark to match, and sets the refresh flag. On
 * creation the check mark is set from the stored theme, so the screen shows the saved choice.
 * initView must look up the views before updateData runs, because updateData uses the check-mark
 * fields.
 */
package com.zallavan.xerx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallavan.xerx.components.UtilActivity;

public class ChooseThemeActivity extends Activity implements View.OnClickListener {
	/**
	 * Tappable rows for themes 0 to 3 in order; onClick fixes the index each one writes.
	 */
	private RelativeLayout mLayoutTheme1,mLayoutTheme2,mLayoutTheme3,mLayoutTheme4;
	private ImageView mImageViewCheckBoxTheme1,mImageViewCheckBoxTheme2,mImageViewCheckBoxTheme3,mImageViewCheckBoxTheme4;
	private MySharePreferences mySharePreferences;
	/**
	 * Preferences are created before initView because updateData reads the current theme from
	 * them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_choose_theme);
		mySharePreferences = new MySharePreferences(ChooseThemeActivity.this);
		initView();
	}
	private void initView(){
		mLayoutTheme1 = (RelativeLayout) findViewById(R.id.layout_theme_1);
		mLayoutTheme1.setOnClickListener(this);
		mLayoutTheme2 = (RelativeLayout) findViewById(R.id.layout_theme_2);
		mLayoutTheme2.setOnClickListener(this);
		mLayoutTheme3 = (RelativeLayout) findViewById(R.id.layout_theme_3);
		mLayoutTheme3.setOnClickListener(this);
		mLayoutTheme4= (RelativeLayout) findViewById(R.id.layout_theme_4);
		mLayoutTheme4.setOnClickListener(this);
		mImageViewCheckBoxTheme1 = (ImageView) findViewById(R.id.img_check_theme_1);
		mImageViewCheckBoxTheme2 = (ImageView) findViewById(R.id.img_check_theme_2);
		mImageViewCheckBoxTheme3 = (ImageView) findViewById(R.id.img_check_theme_3);
		mImageViewCheckBoxTheme4 = (ImageView) findViewById(R.id.img_check_theme_4);
		updateData();
	}
	private void updateData(){
		// Maps the stored index to the one check mark shown; index 0 shows the first.
		switch (mySharePreferences.getCurrentTheme()) {
		case 0:
			mImageViewCheckBoxTheme1.setVisibility(View.VISIBLE);
			mImageViewCheckBoxTheme2.setVisibility(View.GONE);
			mImageViewCheckBoxTheme3.setVisibility(View.GONE);
			mImageViewCheckBoxTheme4.setVisibility(View.GONE);
			break;
			
		case 1:
			mImageViewCheckBoxTheme1.setVisibility(View.GONE);
			mImageViewCheckBoxTheme2.setVisibility(View.VISIBLE);
			mImageViewCheckBoxTheme3.setVisibility(View.GONE);
			mImageViewCheckBoxTheme4.setVisibility(View.GONE);
			break;
		case 2:
			mImageViewCheckBoxTheme1.setVisibility(View.GONE);
			mImageViewCheckBoxTheme2.setVisibility(View.GONE);
			mImageViewCheckBoxTheme3.setVisibility(View.VISIBLE);
			mImageViewCheckBoxTheme4.setVisibility(View.GONE);
			break;
		case 3:
			mImageViewCheckBoxTheme1.setVisibility(View.GONE);
			mImageViewCheckBoxTheme2.setVisibility(View.GONE);
			mImageViewCheckBoxTheme3.setVisibility(View.GONE);
			mImageViewCheckBoxTheme4.setVisibility(View.VISIBLE);
			break;
		// Any index outside 0 to 3, e.g. 7 or -1, shows the fourth check mark, the same as index
		// 3.
		default:
			mImageViewCheckBoxTheme1.setVisibility(View.GONE);
			mImageViewCheckBoxTheme2.setVisibility(View.GONE);
			mImageViewCheckBoxTheme3.setVisibility(View.GONE);
			mImageViewCheckBoxTheme4.setVisibility(View.VISIBLE);
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// Clicks are matched by identity against the four layout fields, so clicks from any other
		// view do nothing. Each branch saves the index before updateData reads it back, then sets
		// the refresh flag.
		if(v == mLayoutTheme1){
			mySharePreferences.setCurrentTheme(0);
			updateData();
			mySharePreferences.setRefresh(true);
		}else if(v == mLayoutTheme2){
			mySharePreferences.setCurrentTheme(1);
			updateData();
			mySharePreferences.setRefresh(true);
		}else if(v == mLayoutTheme3){
			mySharePreferences.setCurrentTheme(2);
			updateData();
			mySharePreferences.setRefresh(true);
		}else if(v == mLayoutTheme4){
			mySharePreferences.setCurrentTheme(3);
			updateData();
			mySharePreferences.setRefresh(true);
		}
	}
}
