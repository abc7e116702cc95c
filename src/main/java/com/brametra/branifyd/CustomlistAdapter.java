/*
 * Binds a list of scoreclass entries to rows of the listrow layout, one entry per position. Each
 * row shows an entry's first number, operator, second number, result and time in five text views,
 * all set in the Exo-Light font from the app's assets. A ViewHolder stored in each row's tag
 * caches these views, so a recycled row is filled again without looking them up.
 */
package com.brametra.branifyd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomlistAdapter extends BaseAdapter 
{
	@Override
	public int getCount() 
	{
		return listData.size();
	}

	private LayoutInflater layoutInflater;
	private ArrayList<scoreclass> listData;
	private Context c;
	
	/**
	 * Keeps the given list itself, so later changes to it show up once the adapter is notified;
	 * the context is kept for loading the font asset.
	 */
	public CustomlistAdapter(Context aContext,ArrayList<scoreclass> listData) 
	{
		this.listData = listData;
		layoutInflater = LayoutInflater.from(aContext);
		c = aContext;
	}

	@Override
	public Object getItem(int position) 
	{
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position serves as the id, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	
	@Override
	public int getItemViewType(int position) 
	{
		// There is one row type, so any recycled row can be reused for any position.
		return 0;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A null convertView means no row is free for reuse, so a new one is inflated and its
		// views are looked up once.
		if(convertView==null)
		{
			convertView = layoutInflater.inflate(R.layout.listrow, null);
			holder = new ViewHolder();
			
			holder.firstno = (TextView) convertView.findViewById(R.id.textView1);
			holder.secondno = (TextView) convertView.findViewById(R.id.textView3);
			holder.operator = (TextView) convertView.findViewById(R.id.textView2);
			holder.result = (TextView) convertView.findViewById(R.id.textView5);
			holder.time = (TextView) convertView.findViewById(R.id.textView6);
			
			// The holder is stored in the tag so the else branch can recover it without calling
			// findViewById again.
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.firstno.setText(listData.get(position).getFirstno());
		holder.secondno.setText(listData.get(position).getSecondno());
		holder.operator.setText(listData.get(position).getOperator());
		holder.result.setText(listData.get(position).getResult());
		holder.time.setText(listData.get(position).getTime());
		
		//set the font
		Typeface t = Typeface.createFromAsset(c.getAssets(),"Exo-Light.otf");
		holder.time.setTypeface(t,Typeface.NORMAL);
		holder.firstno.setTypeface(t,Typeface.NORMAL);
		holder.operator.setTypeface(t,Typeface.NORMAL);
		holder.result.setTypeface(t,Typeface.NORMAL);
		holder.time.setTypeface(t,Typeface.NORMAL);
		holder.secondno.setTypeface(t,Typeface.NORMAL);
		
		Log.d("hi", listData.get(position).getFirstno());
		return convertView;
	}
	static class ViewHolder {
		TextView firstno;
		TextView secondno;
		TextView operator;
		TextView result;
		TextView time;
	}

}
