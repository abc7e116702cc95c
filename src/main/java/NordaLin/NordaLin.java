/*
 * Builds a chain of arithmetic questions, keeping each one in rowList as a seven-slot long row,
 * and adds five answer choices and a score for each answered row. getQuestion takes the next first
 * number from the latest row, picks an operator and a second number that keep the answer under a
 * cap, and appends the row. generateOptions then spreads the answer and four nearby numbers over
 * the shared options array. setTime fills in the latest row's time, attempts and score, and
 * getScore adds up the scores. Calls must alternate between getQuestion and setTime, because
 * setTime and the next getQuestion both read only the last row.
 */
package NordaLin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NordaLin {
	/**
	 * Every generateOptions call reuses this array and overwrites it in place, so a caller that
	 * keeps an earlier result sees the next call's values.
	 */
	public int[] options = new int[5];
	/**
	 * Each row is {first number, second number, operator, answer, time in ms, attempts, score};
	 * the last three stay 0 until setTime runs.
	 */
	public List<long[]> rowList = new ArrayList<long[]>();
	/** rowList array size 7 */
	public long[] getQuestion(){
		int no1 = 0, no2 = 0, opr=0,  ans=0;
		Random rand = new Random();
		int score = 0;
		for(int i=0;i<rowList.size();i++){
			score +=  rowList.get(i)[6];
		}
		// The next first number comes from the latest row. If its time is still 0, its first
		// number is reused, halved when above 10. Otherwise the new question starts from its
		// answer.
		if (rowList.size() > 0){// Determines number 1
			// For example, a timed row {12, 5, 1, 17, ...} gives no1 = 17, and an untimed row {40,
			// 5, 1, 45, 0, 0, 0} gives 20.
			long[] next = rowList.get(rowList.size()-1);
			if(next[4] == 0){ //i.e questions answered wrong
				if(next[0]>10){
					no1 = (int)next[0]/2; //if last question output going wrong
				}else{
					no1 = (int)next[0];
				}
			}else{
				no1 = (int)next[3]; // get previous answer
			}
		}else{
			// 11 to 19.
			no1 = rand.nextInt(9)+11; // Tells the first number
		}
		// Draws 1 to 3.
		opr = rand.nextInt(3)+1;  //1 for addition, 2 for subtraction, 3 for multiplication, 4 for division
		// For 0 or 1, the bounds below (no1-1, no1-10) would not be positive, so only addition (1
		// to 10) or multiplication (2 to 6) is used.
		if(no1 <= 1 ){
			switch (rand.nextInt(2)) {
			case 0:
				opr = 1;
				no2 = rand.nextInt(10)+1;
				break;
			case 1:
				opr = 3;
				no2 = rand.nextInt(5)+2;
				break;
			case 2:
			default:
				opr = 1;
				no2 = rand.nextInt(5)+2;
				break;
			}
		}else if(opr == 1 || opr == 2){// no2 determination of addition and subtraction
			// Gives 9 to no1-2, e.g. no1=15 gives 9..13. For 10 or less it gives 1..no1-1.
			if(no1>10){
				no2 = rand.nextInt(no1-10)+9;
			}else{
				no2 = rand.nextInt(no1-1)+1;
			}
		}else{ // no2 determination of division and multiplication
			int num2 = 0;
			// The upper bound grows by 3 every 6 questions, from 6 at the start to 12 at 12 rows,
			// and is capped at 20 from 30 rows. no2 is then 5..num2-1.
			if(rowList.size()>=30){
				num2 = 20;
			}else{
				num2 = (rowList.size() / 6 * 3) + 5 + 1;
			}
			no2 = rand.nextInt(num2-5) + 5;
			if(opr == 4){
				int ck = 0;
				while(no1 % no2 != 0){//to check whether number 2 is factor of number 1
					no2 = rand.nextInt(num2-5) + 5;//if not, pick another number
					ck++;
					if(ck == 5){
						if(no1*no2 > 1000){
							no2 = rand.nextInt(no1-11) + 10;
							if(no1+no2>1000){
								opr = 2;
							}
						}else{
							opr = 3;
						}
						break;
					}
				}
			}
		}
		// The answer is worked out only after the branches above may have changed opr, so ans
		// always matches the operator that is stored.
		switch (opr) {
		case 1:
			ans = no1+no2;
			break;
		case 2:
			ans = no1-no2;
			break;
		case 3:
			ans = no1*no2;
			break;
		case 4:
			ans = no1/no2;
			break;
		default:
			break;
		}
		
		// Caps the answer at 100 for the first 15 questions and 1000 after. An oversize answer
		// becomes no1 minus a random 0..no1-6.
		if(rowList.size()<15){
			if(ans>100){
				opr = 2;
				while(ans>100){
					Log.d("Less100", "Loop executed 600");
					// nextInt(no1 - 5) draws 0..no1-6, so the new answer is 6..no1. For example,
					// no1 = 70 with multiplier 5 gives 350, which becomes 70 minus 0..64. For rows
					// this class built, no1 is already within the cap, so the loop ends after one
					// pass.
					no2 = rand.nextInt(no1-5);
					ans = no1 - no2;
				}
			}
		}else{
			if(ans>1000){
				opr = 2;
				while(ans>1000){
					Log.d("Less1000", "Loop executed 1000");
					no2 = rand.nextInt(no1-5);
					ans = no1 - no2;
				}
			}
		}
		// The returned array is the stored row itself, so setTime's later writes also show through
		// any reference the caller kept.
		rowList.add(new long[]{no1, no2, opr, ans, 0, 0, 0});
		return rowList.get(rowList.size()-1); // Returns the question just added
	}
	/**
	 * Returns a 5 element array of the answer option set according to the
	 * current question.
	 */
	public int[] generateOptions(long[] result){
		// Requires a positive answer, because the digit loop below leaves length at 0 otherwise.
		int number = (int) result[3]; // Index 3 always holds the answer.
		int opr = (int) result[2];
		// 0 marks a free slot for the position search further down.
		for(int i=0;i<5;i++){ // Will run 5 times because the length of the option (by default) is 5.
			options[i] = 0;	
		}
		Random rand = new Random();
		// The answer goes into a random slot first, and each of the four passes below fills one of
		// the slots still left at 0.
		int l = rand.nextInt(5);
		options[l] = number;
		int val = number;
		int length = 0;
		int[] posVal = new int[10];
		// Digits are stored least significant first: 347 gives {7,4,3}, length 3.
		while(val > 0){
			posVal[length] =(val%10);
			val/=10;
			length++;
		}
		// Worked example for answer 347 (digits {7,4,3}, length 3): the start value is nextInt(3),
		// say 2. At j=1 it becomes 2*10 + 0..4, say 23. At j=2 it is multiplied by 10, or by
		// 10..13, say 10, giving 230. The distractor is then 347 - 230 = 117 or 347 + 230 = 577.
		// For answer 17 the offset is only 0..4.
		for(int i=1;i<=4;i++){
			List<Integer> positionList = new ArrayList<Integer>();
			int operateValue = 0;
			if(posVal[length-1]>0){
				operateValue = rand.nextInt(posVal[length-1]);
			}else{
				operateValue = rand.nextInt(5);
			}
			// The offset gets as many digits as the answer. Upper digits append 0..4; lower ones
			// multiply by 10, or by 10 plus a value below that digit.
			for(int j=1, k = length-1;j<length;j++, k--){
				if(j<=length/2){
					if(opr==4){
						
					}else{
						operateValue = ((operateValue*10)+rand.nextInt(5));
					}
				}else{
					if(opr==4){
						operateValue = ((operateValue*10)+rand.nextInt(5));
					}else{
						int n1 = 0, n2 = 0;
						if(posVal[k]>0){
							 n1 = rand.nextInt(posVal[k]*2);
							 n2 = rand.nextInt(posVal[k]*2);
						}
						 if(n1<n2 && posVal[k]>0){
							operateValue *= ( rand.nextInt(posVal[k])+10);
						}else{
							operateValue *= 10;
						}
					}
				}
			}
			for(int j=0;j<5;j++){
				if(options[j]==0){
					positionList.add(j);
				}
			}
			if(positionList.size()>0){
				int index = rand.nextInt(positionList.size());
				int pos = positionList.get(index);
				switch (rand.nextInt(2)) {
				case 0:
					operateValue = number - operateValue;
					break;
				case 1:
					operateValue = number + operateValue;
					break;
				default:
					break;
				}
				// One pass only: a clash is bumped by 5..14 and is not rechecked against earlier
				// slots.
				for(int j=0;j<5;j++){
					if(options[j] == operateValue){
						operateValue += (rand.nextInt(10)+5);
					}
				}
				options[pos] = operateValue;
			}
		}
		return options;
	}
	/** 
	 * Function to set the Time required to answer the question 
	 * and the user attempt value.
	 * @param time Time is in milliseconds  
	 */
	public void setTime(long time, int userAttempt){
		// Writes to the latest row, so it must follow getQuestion.
		rowList.get(rowList.size()-1)[4] = time;
		rowList.get(rowList.size()-1)[5] = userAttempt;
		// Only seconds within the minute count: 65000 ms gives 5. With 7300 ms and 2 attempts:
		// 10-(1+2)=7. Results at or below 0 become 1, or 0 when time is 0.
		int second = ((int)time/1000)%60;
		int val = 10;
		val -= ((second/5)+userAttempt);
		if(val <= 0){
			if(time == 0){
				val = 0;
			}else{
				val = 1;
			}
		}
		rowList.get(rowList.size()-1)[6] = val;
	}
	/** Function to return the total score */
	public int getScore(){
		// Rows that setTime has not reached still hold 0 in slot 6, so they add nothing.
		int score = 0;
		for(int i=0;i<rowList.size();i++){
			score += rowList.get(i)[6];
		}
		return score;
	}
	/** Function to return the current status */
	public List<long[]> getStatus(){
		// The live list, not a copy.
		return rowList;
	}
}
