package com.brametra.branifyd;

import NordaLin.NordaLin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Game screen. The player drags one of five answer views onto the timeloading view. A right answer
 * records the elapsed time and loads the next question, each wrong one advances the mind image,
 * and the tenth wrong drop opens Scorefile.
 */
public class MainActivity extends Activity {
	/**
	 * Applied drag listener and touch listener
	 * When the operations been drag and drop the element we calculated the time of each operation
	 * If the answer is correct then next equation ,calculation of score and time
	 * if the answer is wrong then mind clip should be changed 
	 */
	
	NordaLin calObj;// object for calculation
	TextView firstNumber, secondNumber, operator, score, scorefield, ans1,
			ans2, ans3, ans4, ans5;
	/**
	 * date1 marks when the current question was shown and date2 is taken at a right drop; their
	 * difference is the time given to calObj. attempt counts wrong drops on the current question
	 * and goes back to 0 with each new question.
	 */
	Date date1, date2;int attempt;
	private EasyTracker easyTracker = null;
	/**
	 * math holds one question as [first, second, operator code 1..4, result]; options holds the
	 * five values shown on ans1..ans5.
	 */
	long[] math;int operatorVal, resultValue, fail;int [] options;
	protected AdView adView;
	MediaPlayer mp_cross, mp_right=null;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//hide the title bar
		setContentView(R.layout.activity_main);//set main page layout
		
		//add sounds for right and wrong
		mp_cross = MediaPlayer.create(this, R.raw.cross);
		mp_right = MediaPlayer.create(this, R.raw.right);
		//action for drag and drop
		findViewById(R.id.ans1).setOnTouchListener(new MyTouchListener());
		findViewById(R.id.ans2).setOnTouchListener(new MyTouchListener());
		findViewById(R.id.ans3).setOnTouchListener(new MyTouchListener());
		findViewById(R.id.ans4).setOnTouchListener(new MyTouchListener());
		findViewById(R.id.ans5).setOnTouchListener(new MyTouchListener());
		// Only timeloading accepts drops; the answer views are only drag sources.
		findViewById(R.id.timeloading).setOnDragListener(new MyDragListener());
		//end
		//Bind the controls on game page
		firstNumber = (TextView) findViewById(R.id.firstno);
		secondNumber = (TextView) findViewById(R.id.secondno);
		ans1 = (TextView) findViewById(R.id.ans1);
		ans2 = (TextView) findViewById(R.id.ans2);
		ans3 = (TextView) findViewById(R.id.ans3);
		ans4 = (TextView) findViewById(R.id.ans4);
		ans5 = (TextView) findViewById(R.id.ans5);
		scorefield=(TextView) findViewById(R.id.txtScoreValue);
		score=(TextView) findViewById(R.id.txtScore);
		// Six zero digits, the same width as the "%06d" used for later scores.
		scorefield.setText("000000");
		//end of binding
		
		Typeface t = Typeface.createFromAsset(getAssets(),"Exo-Light.otf"); //get font name
		   //set the font style to each controls
		   ans1.setTypeface(t,Typeface.NORMAL); 
		   secondNumber.setTypeface(t,Typeface.NORMAL);
		   firstNumber.setTypeface(t,Typeface.NORMAL);
		   ans1.setTypeface(t,Typeface.NORMAL);
		   ans2.setTypeface(t,Typeface.NORMAL); 
		   ans3.setTypeface(t,Typeface.NORMAL);
		   ans4.setTypeface(t,Typeface.NORMAL);
		   ans5.setTypeface(t,Typeface.NORMAL);
		   scorefield.setTypeface(t,Typeface.NORMAL); 
		   score.setTypeface(t,Typeface.NORMAL);
		   
		operator = (TextView) findViewById(R.id.operator);
		// end of font
		
		//time calculater object for calculation of time and score
		calObj = new NordaLin();
		
		math = calObj.getQuestion();//get question array from getQuestion() function of time calculater class
		fail = 0;//count for status of mind clip number
		attempt=0;//count for attempts
		firstNumber.setText(String.valueOf(math[0]));//set first number
		secondNumber.setText(String.valueOf(math[1]));//set second number
		// The switch has no default, so a code outside 1..4 leaves the operator text as it was.
		operatorVal = (int) math[2];
		resultValue = (int) math[3];
		switch (operatorVal) {// set value for operator
		case 1:
			operator.setText("+");
			break;
		case 2:
			operator.setText("-");
			break;
		case 3:
			operator.setText("x");
			break;
		case 4:
			operator.setText("/");
			break;
		}
		// options[0]..options[4] are read, so generateOptions must return at least five values.
		options = calObj.generateOptions(math);//generate options
		ans1.setText(String.valueOf(options[0]));//set value for option
		ans2.setText(String.valueOf(options[1]));
		ans3.setText(String.valueOf(options[2]));
		ans4.setText(String.valueOf(options[3]));
		ans5.setText(String.valueOf(options[4]));
		// Timing starts only after the question and options are on screen.
		date1 = new Date();
	
		//google analytics
		easyTracker = EasyTracker.getInstance(this);
		easyTracker.send(MapBuilder.createEvent("App Load", "envet_name", "Home", null)
				.build());
		//end of google analytics
		
		//admob 
		adView = (AdView) this.findViewById(R.id.ad);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
		//end
	}

	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	  Log.i("Start","Start");
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	  Log.i("Start","Stop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create gives null when a sound cannot be loaded.
		if (mp_cross != null) mp_cross.release();
		if (mp_right != null) mp_right.release();
	}
	// Function for drag and drop function
	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Only ACTION_DOWN starts a drag; returning false for other actions lets them pass on.
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
						view);
				// The touched view travels as the drag's local state, so the drop handler can read
				// its text; the ClipData itself carries nothing.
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
		 * Loaded once per listener; ENTERED shows the glow, and EXITED and ENDED restore the
		 * normal shape.
		 */
		Drawable enterShape = getResources().getDrawable(
				R.drawable.glow_circle);
		Drawable normalShape = getResources().getDrawable(
				R.drawable.time_loading);

		@SuppressLint("NewApi")
		
		/**
		 *Drag action 
		 */
		@Override
		public boolean onDrag(View v, DragEvent event) {
			switch (event.getAction()) {
			case DragEvent.ACTION_DRAG_STARTED:
				// do nothing
				break;
			case DragEvent.ACTION_DRAG_ENTERED:
				v.setBackgroundDrawable(enterShape);
				break;
			case DragEvent.ACTION_DRAG_EXITED:
				v.setBackgroundDrawable(normalShape);
				break;
			case DragEvent.ACTION_DROP:
				//checks the dropped answer; on a right answer records the time and moves on, otherwise updates the mind clip
				TextView tv = (TextView) event.getLocalState();
				tv.setBackgroundResource(R.drawable.equation_bg);
				// Option texts are always set from ints, so parseInt gets numeric text here.
				if (Integer.parseInt(tv.getText().toString()) == resultValue) {
					date2 = new Date();
					long timeDiff = date2.getTime() - date1.getTime();
					// attempt is the number of wrong drops on this question before the right one;
					// it must be passed before gamePlay, which resets it to 0.
					calObj.setTime(timeDiff,attempt);								
					gamePlay();
					// The sound starts after gamePlay has already shown the next question.
					mp_right.start();
				} else {	
					fail++;attempt++;				
					// For example, fail 3 gives "mind30"; fail 1..10 matches mind10..mind100 in
					// R.drawable. getIdentifier returns 0 when no drawable has that name.
					String mDrawableName = "mind" + fail + "0"; 
					int resID = getApplicationContext().getResources().getIdentifier(mDrawableName, "drawable", getApplicationContext().getPackageName());
					Log.d(String.valueOf(resID),"imagesh");
					ImageView statusBrain = (ImageView)findViewById(R.id.brains);
					statusBrain.setImageResource(resID);
					// Stops the same wrong answer from being dragged again on this question;
					// gamePlay re-attaches listeners to all five views.
					tv.setOnTouchListener(null);
					tv.setTextColor(Color.RED);					
					mp_cross.start();
					// fail is never reset, so ten wrong drops over the whole game end it.
					if (fail == 10) {
						List<long[]> rowListStatus = calObj.getStatus();				
						Intent i = new Intent(MainActivity.this,Scorefile.class);
						//pass score file to see result to new activity
						Bundle bundle=new  Bundle();
						// Scorefile reads the rows back with the keys "BUNDLE" and "ARRAYLIST";
						// the cast needs the list from getStatus to be Serializable.
						bundle.putSerializable("ARRAYLIST",(Serializable) rowListStatus);
						//Passing BUNDLE to Intent
						i.putExtra("BUNDLE",bundle);
						startActivity(i);
						finish();
						overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
					}				
				}

				tv.setVisibility(View.VISIBLE);
				break;
			// ENDED reaches every view that took part in the drag, including when the drop lands
			// elsewhere, so the normal shape is reset here too.
			case DragEvent.ACTION_DRAG_ENDED:
				v.setBackgroundDrawable(normalShape);
			default:
				break;
			}
			// Returning true for ACTION_DRAG_STARTED is what makes this view receive the later
			// events and the drop.
			return true;
		}
	}

	/**
	 * gets the value of question,operator,result from calculation class
	 */
	
	public void gamePlay() {
		// Re-attaches listeners that wrong drops removed on the previous question.
		this.findViewById(R.id.ans1).setOnTouchListener(new MyTouchListener());
		this.findViewById(R.id.ans2).setOnTouchListener(new MyTouchListener());
		this.findViewById(R.id.ans3).setOnTouchListener(new MyTouchListener());
		this.findViewById(R.id.ans4).setOnTouchListener(new MyTouchListener());
		this.findViewById(R.id.ans5).setOnTouchListener(new MyTouchListener());
		// Reset before the new question so its attempt count starts from zero.
		attempt = 0;
		ans1.setTextColor(Color.BLACK);
		ans2.setTextColor(Color.BLACK);
		ans3.setTextColor(Color.BLACK);
		ans4.setTextColor(Color.BLACK);
		ans5.setTextColor(Color.BLACK);
		   // A score of 1234 shows as "001234".
		   scorefield.setText(String.format("%06d", calObj.getScore()));
		   
		math = calObj.getQuestion();
		firstNumber.setText(String.valueOf(math[0]));
		secondNumber.setText(String.valueOf(math[1]));
		operatorVal = (int) math[2];
		resultValue = (int) math[3];
		switch (operatorVal) {
		case 1:
			operator.setText("+");
			break;
		case 2:
			operator.setText("-");
			break;
		case 3:
			operator.setText("x");
			break;
		case 4:
			operator.setText("/");
			break;
		}
		options = calObj.generateOptions(math);
		ans1.setText(String.valueOf(options[0]));
		ans2.setText(String.valueOf(options[1]));
		ans3.setText(String.valueOf(options[2]));
		ans4.setText(String.valueOf(options[3]));
		ans5.setText(String.valueOf(options[4]));
		date1 = new Date();		
	}

	@Override
	public void onBackPressed() {
		doExit();
	}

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
