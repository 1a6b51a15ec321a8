/*
 * Shows a score table whose data is a JSON array of columns, each column a JSON array of cell
 * values. Row i shows the i-th value of each column in up to four text views. The row count is
 * fixed in the constructor from the column lengths.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnozo.R;

import org.json.JSONArray;

import utils.C;

public class Adapter_ScoreBoard extends BaseAdapter implements
		View.OnTouchListener {

	LayoutInflater inflater = null;
	Holder holder;
	Activity activity;
	C c = C.getInstance();
	
	JSONArray jarraArray=new JSONArray();
	int count=0;

	// constructor
	public Adapter_ScoreBoard(JSONArray jarra,Context c) {
		this.activity = (Activity) c;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		jarraArray=jarra;
		
		try {
			// count ends as the length of the last non-empty column, so columns of lengths 3, 5
			// and 0 give 5. Errors while reading are ignored, and the count keeps the value
			// reached so far.
			for(int k=0;k<jarraArray.length();k++)
			{
				if(jarraArray.getJSONArray(k).length()>0)
				{
					count=jarraArray.getJSONArray(k).length();
				}
			}
		} catch (Exception e) {
		}
		
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(final int position, View arg1, ViewGroup arg2) {

		holder = new Holder();

		View vi = arg1;

		if (vi == null)

		{

			vi = inflater.inflate(R.layout.adapter_scoreboard, null);
			holder.listScore[0] = (TextView) vi.findViewById(R.id.adapter_Sco_rno);
			holder.listScore[1] = (TextView) vi.findViewById(R.id.adapter_Scor1);
			holder.listScore[2] = (TextView) vi.findViewById(R.id.adapter_Scor2);
			holder.listScore[3] = (TextView) vi.findViewById(R.id.adapter_Scor3);
			vi.setTag(holder);

		}
		else
			holder = (Holder) vi.getTag();

		try {
			// Column i fills text view i, so the first column goes to the row-number view. An
			// exception, such as a column shorter than the position, is printed and stops filling
			// the rest of the row.
			for(int i=0;i<jarraArray.length();i++)
			{
				holder.listScore[i].setText(""+jarraArray.getJSONArray(i).get(position).toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		
		return vi;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}

	// holder for the score text views
	class Holder {
		/**
		 * Four cells per row, one for each of the four view ids looked up in getView.
		 */
		TextView listScore[]=new TextView[4];
	}
}
