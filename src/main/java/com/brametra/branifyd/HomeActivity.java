/*
 * Shows the home screen with the player's total score, total play time and a seven-slot chart of
 * the best score per attempt for each day, all read from the local Game.db SQLite table scoreInfo.
 * onCreate binds the views, adds the drag listeners, starts the arrow animation and then calls
 * OpenChart once. That call reads every row, fills the totals and the chart arrays, and builds the
 * line chart. Dragging the play image onto the container starts MainActivity and closes this
 * screen.
 */
package com.brametra.branifyd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

@SuppressLint("SimpleDateFormat")
public class HomeActivity extends Activity {
	private TextView txtTScore;	
	private TextView txtTTime;
	
	/**
	 * Sums filled in by OpenChart; the time column is read as milliseconds, since it is divided by
	 * 60000 and 1000.
	 */
	int totalTime = 0;
	int totalScore = 0;
	int min = 0,sec = 0;
	ImageView arrow1;
	String strDate;
	AnimationDrawable myAnimationArrow1;
	private GraphicalView mChart;
	/**
	 * Indexed by a stored day minus one, so day 1 gives "Su" and day 7 gives "Sa".
	 */
	private String[] mWeekDays = new String[] {"Su", "Mo","Tu","We", "Th", "Fr", "Sa"};
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_screen);
		arrow1 = (ImageView)findViewById(R.id.imgArrow_1);
		myAnimationArrow1 = (AnimationDrawable) arrow1.getDrawable();
		txtTScore = (TextView)findViewById(R.id.txtTScore);
		txtTTime = (TextView)findViewById(R.id.txtTTime);

		findViewById(R.id.imgPlay).setOnTouchListener(new MyTouchListener()); 
		findViewById(R.id.imgContainer).setOnDragListener(new MyDragListener());
		myAnimationArrow1.start();


		OpenChart();
	}
	private void OpenChart(){
		XYSeries xSeries = new XYSeries("X Series");


		SQLiteDatabase db = openOrCreateDatabase("Game.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS scoreInfo (id integer primary key, score integer,time integer,attempt integer,currentDate text,day integer)");

		Cursor resultSet = db.rawQuery("Select * from scoreInfo",null);
		// Only its count is used: rowCount is the number of distinct dates, not the number of
		// rows.
		Cursor resultSet1 = db.rawQuery("Select distinct currentDate from scoreInfo",null);

		int rowCount = resultSet1.getCount();
		// Defaults for when the table is empty: every rate is 0, the x positions are 0 to 6 and
		// the days are 1 to 7.
		int size = 7;
		 int d[] = new int[size];
		 int z[] = new int[size];
		 int x[] = new int[size];
		Log.e("rowCount",rowCount+"");
		if(size <= 7){
			for(int i = 0; i < size; i++ ){
				x[i] = 0;
				z[i] = i;
				d[i] = i+1;
			}	
		}
		if(rowCount > 0){
			String cDate = "";
			// Starts from the last row the query returns and fills slot 6, the rightmost point;
			// earlier dates go to lower slots.
			resultSet.moveToLast();

			int i = 6;
			double n_rate=0, c_rate ;

			// Columns follow the CREATE TABLE order: 1 is score, 2 is time, 3 is attempt, 4 is
			// currentDate and 5 is day.
			int attemptVal = resultSet.getInt(3);
			int scoreVal = resultSet.getInt(1);
			c_rate=Double.valueOf(scoreVal)/attemptVal;

			cDate =  resultSet.getString(4);
			if(rowCount > 7){
				if(i >= 0){
					z[i] = i;
					x[i] = (int)c_rate;  
					d[i] = resultSet.getInt(5);

				}
			}else{
				if(i >= 0){
					z[i] = i;
					x[i] = (int)c_rate;  
					d[i] = resultSet.getInt(5);
				}
			}
			// Walks back to the first row, so the last row is visited again here; its rate equals
			// c_rate, so slot 6 is not overwritten, and every row adds to the totals once.
			while (!resultSet.isBeforeFirst()) {
				Log.e("Database Value : ", ""+ resultSet.getString(4));

				strDate =  resultSet.getString(4);

				attemptVal = resultSet.getInt(3);
				scoreVal = resultSet.getInt(1);
				n_rate=Double.valueOf(scoreVal)/attemptVal;				

				// The slot moves back by the days between the dates: 01/04 then 31/03 moves it from 6
				// to 5. On a parse failure the date shares the current slot.
				if(!cDate.equals(strDate)){    		
					// Resetting to 0 makes sure the first row seen for a new date is always
					// written to its slot.
					c_rate=0;
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					Date d1;
					Date d2;
					try {
						d1 = sdf.parse(cDate);
						d2= sdf.parse(strDate);
						// Rounded, so a day made 23 or 25 hours long by a clock change still counts as one.
						int gap = (int) Math.abs(Math.round((d1.getTime() - d2.getTime()) / 86400000.0));
						// Once i drops below 0, the date lies more than six days back and the i >=
						// 0 checks skip it.
						i -= gap;
						Log.e("Execute : ","I : "+i);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					cDate =  strDate;
				}
				
				// Keeps the highest rate of each date: rates 3 then 5 on one date leave 5 in the
				// slot.
				if(n_rate>c_rate){
					if(rowCount > 7){
						if(i >= 0){
							z[i] = i;
							x[i] = (int)n_rate; 
							d[i] = resultSet.getInt(5);
						}
					}
					else{
						if(i >= 0){
							z[i] = i;
							x[i] = (int)n_rate;      
							d[i] = resultSet.getInt(5);
						}
					}
					c_rate = n_rate;
				}
				totalTime= totalTime + resultSet.getInt(2);
				totalScore= totalScore + scoreVal;
				resultSet.moveToPrevious();
			}
			// For example, 125000 ms gives 2 minutes and 5 seconds; whole hours are dropped by the
			// modulo 60.
			min = (totalTime/60000) % 60;
			sec =  (totalTime/1000) % 60;
			Log.e("rowCount", totalTime+" "+totalScore);

		}
		resultSet.close();
		resultSet1.close();
		db.close();
		
		
		try{  
			txtTScore.setText(String.format("%02d", totalScore));
			txtTTime.setText(String.format("%02d:%02d", min, sec));
		}catch (Exception e ){
			System.out.println("Error");
		}


		// Rewrites days 0 to 5 to the six weekdays that follow d[6], wrapping after 7: with d[6] =
		// 3, slots 0 to 6 hold 4, 5, 6, 7, 1, 2, 3, which read We to Tu.
		int val =d[6] + 1;
		for(int i=0;i<=5;i++, val++){
			val=val%8;
			if(val==0){
				val=1;
			}
			d[i]=val;
		}

		for(int i = 0; i < size; i++){
			Log.e("Graph Value : ", "X at "+i + " : "+ x[i]);
			xSeries.add(z[i],x[i]);
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(xSeries);

		XYSeriesRenderer Xrenderer = new XYSeriesRenderer();
		Xrenderer.setColor(Color.BLACK);
		Xrenderer.setPointStyle(PointStyle.CIRCLE);
		Xrenderer.setDisplayChartValues(true);
		Xrenderer.setLineWidth(2);
		Xrenderer.setLineWidth(2);
		Xrenderer.setChartValuesSpacing(10);
		Xrenderer.setChartValuesTextSize(12);
		Xrenderer.setFillPoints(true);
		Xrenderer.setFillBelowLine(true);
		Xrenderer.setFillBelowLineColor(getResources().getColor(R.color.green1));

		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setApplyBackgroundColor(false);
		mRenderer.setBackgroundColor(Color.RED);
		mRenderer.setMarginsColor(Color.argb(1, 100, 100, 100));
		// Numeric x labels are turned off so that only the weekday text labels added below are
		// shown.
		mRenderer.setXLabels(0);
		mRenderer.setPanEnabled(false, false);
		mRenderer.setMargins(new int[] {25, 10, -20, 10});
		mRenderer.setClickEnabled(true);

		for( int i = 0; i < size; i++){ 
			Log.e("D value : ", d[i]+" I = "+i);
			int index=d[i]-1;

			// Keeps a stored day of 0 or less inside mWeekDays.
			if(index<0){
				index=0;
			}
			mRenderer.addXTextLabel(i, mWeekDays[index]);
		}

		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setLabelsTextSize(12);
		mRenderer.addSeriesRenderer(Xrenderer);
		mRenderer.setYLabels(0);
		mRenderer.setChartValuesTextSize(16.5f);
		mRenderer.setPointSize(4.5f);
		mRenderer.setShowLegend(false);
		mRenderer.setAxesColor(Color.TRANSPARENT);
		mRenderer.setAxisTitleTextSize(20.9f);
		LinearLayout chart_container = (LinearLayout) findViewById(R.id.linearLayout2);
		mChart = ChartFactory.getLineChartView(getBaseContext(), dataset, mRenderer);

		chart_container.addView(mChart);
	}
	@Override
	public void onBackPressed() {
		doExit();
	}
	/**
	 * The dialog cannot be cancelled, so only Yes, which closes the activity, or No can close it.
	 */
	public void doExit(){

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
		alertDialogBuilder.setTitle("Branifyd");
		alertDialogBuilder
		.setMessage("Do you want to exit?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				HomeActivity.this.finish();
			}
		})
		.setNegativeButton("No",null);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();


	}
	@SuppressLint("NewApi")
	private final class MyTouchListener implements View.OnTouchListener {
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);

				return true;
			} else {
				return false;
			}
		}
	}
	@SuppressLint("NewApi")
	class MyDragListener implements View.OnDragListener {
		/**
		 * Both drawables are loaded once, when the listener is created in onCreate.
		 */
		Drawable enterShape = HomeActivity.this.getResources().getDrawable(R.drawable.mind_glow);
		Drawable normalShape = HomeActivity.this.getResources().getDrawable(R.drawable.blank);


		@Override
		public boolean onDrag(View v, DragEvent event) 
		{
			int action = event.getAction();
			switch (action) 
			{
			case DragEvent.ACTION_DRAG_STARTED:
				// do nothing
				break;

			case DragEvent.ACTION_DROP:

				// Dropped on the container, start the game
				ImageView view = (ImageView) event.getLocalState();
				view.setBackgroundResource(R.drawable.drag_play);
				view.setVisibility(View.VISIBLE);
				Intent i = new Intent(HomeActivity.this,MainActivity.class);
				// Move the activity using Slide_in_left
				startActivity(i);
				// Finishing removes the home screen from the back stack, so Back from the game
				// does not return here; the slide animation is set right after startActivity and
				// finish.
				finish();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				v.setBackgroundDrawable(enterShape);
				break;

			case DragEvent.ACTION_DRAG_EXITED:        
				v.setBackgroundDrawable(normalShape);
				break;

			case DragEvent.ACTION_DRAG_ENDED:

				// Falls through to the default case, which only breaks.
				v.setBackgroundDrawable(normalShape);

			default:
				break;
			}
			// Returning true, also for DRAG_STARTED, keeps the container receiving the later
			// events of the drag, including the drop.
			return true;
		}

	}

}
