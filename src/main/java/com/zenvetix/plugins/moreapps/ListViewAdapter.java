/*
 * Binds the AppInfo list from the database to list rows whose layout and view ids are supplied by
 * WSWMoreAppsActivity. getView inflates a row only when no tagged recycled view is available.
 * Otherwise it reuses the ViewHolder stored in the view's tag. Each time a row is bound, its icon
 * is decoded from the stored file path. The row's "more" button sends its position back to the
 * activity's jumpToUrl, which uses it as an index.
 */
package com.zenvetix.plugins.moreapps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter  {

	private LayoutInflater mInflater;
	private ArrayList<AppInfo> mApps;
	private WSWMoreAppsActivity mContext;

	public ListViewAdapter(WSWMoreAppsActivity context, ArrayList<AppInfo> appList) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mApps = appList;
	}

	@Override
	public int getCount() {
		return mApps.size();
	}

	@Override
	public Object getItem(int location) {
		return mApps.get(location);
	}

	@Override
	public long getItemId(int id) {
		// Every item reports an id of 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view without a tag is inflated again rather than cast, so getTag always
		// returns a ViewHolder here.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			// Passing a null parent means the layout parameters from the item layout's root are
			// not applied.
			convertView = mInflater.inflate(mContext.getListivewItemLayout(), null);
			holder.btnMore = (ImageButton) convertView.findViewById(mContext.getItemMoreId());
			holder.tvName = (TextView) convertView.findViewById(mContext.getItemNameId());
			holder.tvRemark = (TextView) convertView.findViewById(mContext.getItemRemardId());
			holder.imgIco = (ImageView) convertView.findViewById(mContext.getItemIconId());
			convertView.setTag(holder);
		}
		// 复用的行也要绑定当前位置
		holder.btnMore.setOnClickListener(new JumpButtonListener(position));
		// Decodes the icon on every bind. The result is null if the file at IcoName is missing or
		// cannot be decoded.
		Bitmap bm = BitmapFactory.decodeFile(mApps.get(position).getIcoName());
		// Without a decoded icon the image is cleared, so a recycled row never shows the previous
		// game's icon.
		if(bm!=null){
			Drawable d =new  BitmapDrawable(bm);
			holder.imgIco.setImageDrawable(d);
		}else{
			holder.imgIco.setImageDrawable(null);
		}
		holder.tvName.setText(mApps.get(position).getName());
		holder.tvRemark.setText(mApps.get(position).getRemark());
		return convertView;
	}

	// 下载按钮--监听器
	public class DownloadButtonListener implements View.OnClickListener {
		private int mPosition;

		DownloadButtonListener(int pos) {
			mPosition = pos;
		}

		public void onClick(View v) {
			mContext.downloadApk(mPosition);
		}
	}

	// 跳转按钮--监听器
	public class JumpButtonListener implements View.OnClickListener {
		private int mPosition;

		JumpButtonListener(int pos) {
			mPosition = pos;
		}

		public void onClick(View v) {
			mContext.jumpToUrl(mPosition);
		}
	}
	public static class ViewHolder {
		public RelativeLayout rl;
		public TextView tvName;
		public TextView tvRemark;
		public ImageButton btnMore;
		public ImageView imgIco;

	}
}
