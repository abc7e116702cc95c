/*
 * Shows the results of a finished game. onCreate takes the per-question rows passed in the
 * starting Intent, and getListData turns each row into a formatted scoreclass for the list.
 * getListData also fills the total time and total score fields, then saves the summed score, time
 * and attempts with the date and weekday as one scoreInfo row in Game.db. The replay and quit
 * methods take a View, so they can serve as click handlers.
 */
package com.brametra.branifyd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Scorefile extends Activity {
	private TextView txtStatusBoard;	
	/**
	 * Layout of each row as read below: index 0 and 1 are the operands, 2 the operator code, 3 the
	 * result, 4 the time in milliseconds, 5 the attempts and 6 the score.
	 */
	List<long[]> rowListStatus;
	/** Set when the activity is created again, e.g. on rotation, after this game was saved. */
	boolean restored;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scorefile);
        
        //store font file in variables
		Typeface t = Typeface.createFromAsset(this.getAssets(),"Exo-Light.otf");
		
		txtStatusBoard=(TextView) findViewById(R.id.txtStatusBoard);  
        txtStatusBoard.setTypeface(t,Typeface.NORMAL);
        
		// The starting Intent must carry a Bundle under "BUNDLE" that holds the row list under
		// "ARRAYLIST".
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		rowListStatus =(List<long[]>) bundle.getSerializable("ARRAYLIST");
		
		// This is set before getListData runs, because the database insert there reads this flag.
		restored = savedInstanceState != null;
		ArrayList<scoreclass> listData = getListData();
		ListView lstvw = (ListView) findViewById(R.id.lvScoreList);
		CustomlistAdapter lstAdpt = new CustomlistAdapter(this, listData);
		lstvw.setAdapter(lstAdpt);
	}
	/**
	 * set score board with all the details of each operations , note the answer is correct or not
	 * set the calculation part 
	 */
	@SuppressLint("SimpleDateFormat")
	private ArrayList<scoreclass> getListData() {
		ArrayList<scoreclass> results = new ArrayList<scoreclass>();
		String timeVal="";long diffSeconds;long diffMinutes;int operator;int score=0; long tTime=0;int attempt=0;
		// With an empty list the loop is skipped, the totals show 00:00 and 000000, and a row is
		// still saved.
		for (int i=0;i<rowListStatus.size();i++) {
			scoreclass adddata = new scoreclass();
			long [] row = rowListStatus.get(i);
			adddata.setFirstno(String.format("%03d",row[0]));	
			adddata.setSecondno(String.format("%03d",row[1]));
			
			Log.d("jlop",String.valueOf(row[1]));
			// Splits the row's milliseconds into clock parts: 125000 ms gives 125 % 60 = 5 seconds
			// and 2 minutes, shown as "02:05".
			diffSeconds = (row[4] / 1000) % 60;
			diffMinutes = ((row[4] / (60 * 1000)) % 60);
		   operator = (int)row[2];
		   // These running totals feed the summary fields and the saved row.
		   score = score + (int)row[6];
		   tTime=tTime+row[4];
		   attempt=attempt+(int)row[5];
			// Any code other than 1 to 4 leaves the row's operator unset.
			switch (operator) {// set value for operator
			case 1:
				adddata.setOperator("+");
				break;
			case 2:
				adddata.setOperator("-");
				break;
			case 3:
				adddata.setOperator("x");
				break;
			case 4:
				adddata.setOperator("/");
				break;
			}
			adddata.setResult(String.format("%03d",row[3]));
			// Both parts are 0 for times under one second. In that case the last row shows "Failed"
			// and earlier rows show "00:01"; 60000 ms shows "01:00".
			if(diffSeconds>0 || diffMinutes>0){
				adddata.setTime(String.format("%02d"+":"+"%02d", diffMinutes, diffSeconds));
			} else {
				if(i == rowListStatus.size()-1){
					timeVal = "Failed";
				}else{
					timeVal = "00:01";
				}
				adddata.setTime(timeVal);			
			}
			results.add(adddata);
			}
			
		   // The summed time is split the same way, with minutes taken modulo 60, so 3700000 ms
		   // shows "01:40".
		   diffSeconds = (tTime / 1000) % 60;
		   diffMinutes = ((tTime / (60 * 1000)) % 60);
		   
		   TextView totalTime = (TextView) findViewById(R.id.totaltime);		
		   totalTime.setText(String.format("%02d"+":"+"%02d", diffMinutes, diffSeconds));
		   
			TextView tv = (TextView) findViewById(R.id.totalscore);
			tv.setText(String.format("%06d", score));
			Typeface t = Typeface.createFromAsset(this.getAssets(),"Exo-Light.otf");
			
			tv.setTypeface(t,Typeface.NORMAL);
			totalTime.setTypeface(t,Typeface.NORMAL);
			
						// Inserts only on the first onCreate, so a recreated screen saves no second
						// row. The scoreInfo table must already have these columns.
						SQLiteDatabase mydatabase = openOrCreateDatabase("Game.db", MODE_PRIVATE, null);
						ContentValues contentValues = new ContentValues();
						//save the result of this game
						SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
						String cDate = sdf.format(new Date());
						Calendar cal = Calendar.getInstance();
					    // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday.
					    int day = cal.get(Calendar.DAY_OF_WEEK);
					    Log.e("DAY====",day+"");
						contentValues.put("score",score);
						contentValues.put("time", tTime);
						contentValues.put("attempt", attempt);
						contentValues.put("currentDate", cDate);
						contentValues.put("day", day);
						if(!restored){
							mydatabase.insert("scoreInfo", null, contentValues);
						}
						mydatabase.close();
		   return results;
	}
	
	/**
	 * Finishing this screen after starting HomeActivity keeps Back from returning to the score
	 * board.
	 */
	public void replay(View v){
		Intent i = new Intent(this, HomeActivity.class);
		startActivity(i);
		finish();
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
	}
	
	public void quit(View v){
		doExit();
	}
	/**
	 * The "No" button has no listener, so it only closes the dialog.
	 */
	private void doExit() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		alertDialog.setNegativeButton("No", null);

		alertDialog.setMessage("Do you want to exit?");

		alertDialog.setTitle("Branifyd");

		alertDialog.show();
	}	
	
}
