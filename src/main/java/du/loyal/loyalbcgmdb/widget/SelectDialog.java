/*
 * Builds and shows a platform AlertDialog in one static call, with a single-line message view and
 * two buttons that call select1 and select2.
 */
package du.loyal.loyalbcgmdb.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public class SelectDialog {
	public static void showSelectDialog(Context mContext,String title ,String context,
			 String button1 ,
			 String button2,final SelectDialogListener dialogListener){

		 // The message goes in a custom TextView instead of setMessage so that the 18 size,
		 // padding and single-line setting apply.
		 final TextView textView = new TextView(mContext);
		 textView.setText(context);
		 textView.setTextSize(18);
		 textView.setPadding(10, 30, 0, 30);
		 textView.setSingleLine(true);
		// setCancelable(false) stops the back key and outside touches from closing the dialog, so
		// the user must press one of the two buttons; AlertDialog buttons dismiss the dialog on
		// their own.
		new AlertDialog.Builder(mContext)
	    .setTitle(title)
	    .setView(textView)
	    .setPositiveButton(button1, new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
			  dialogListener.select1();
		  }
	    })
	    .setNegativeButton(button2, new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
			  dialogListener.select2();
		  }
	    })
	    .setCancelable(false)
	    .show();
	}
	
	public interface SelectDialogListener{
		void select1();
		void select2();
		
	}
}
