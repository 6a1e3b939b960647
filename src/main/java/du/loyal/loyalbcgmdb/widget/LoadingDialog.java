/*
 * Shows a waiting dialog whose message can be changed with setLoadText, and which does not close
 * on a touch outside it. The constructor inflates its own layout so it can keep a reference to the
 * text view. It then centres the window with no background dim and full opacity.
 */
package du.loyal.loyalbcgmdb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import du.loyal.loyalbcgmdb.R;

/**
 * 
 * 等待对话框|
 */
public class LoadingDialog extends Dialog{
    private Context mContext;  
    private LayoutInflater inflater;
    private WindowManager.LayoutParams lp;
    
    private TextView loadtext;
    
    public LoadingDialog(Context context) {  
        super(context, R.style.loading_dialog);  
        this.mContext = context ; 
        
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
        
        // The layout is inflated with no parent, so its root is not attached to any container.
        View layout = inflater.inflate(R.layout.loadingdialog_layout, null); 
        loadtext = (TextView)layout.findViewById(R.id.loading_text);
        setContentView(layout);
        // Only touches outside are blocked; cancelable is left unchanged, so the back key can
        // still close the dialog.
        this.setCanceledOnTouchOutside(false);
        lp = getWindow().getAttributes();  
		lp.gravity = Gravity.CENTER;  
		// A dim amount of 0 leaves the screen behind the dialog undarkened.
		lp.dimAmount=0f; 
		lp.alpha =  1.0f;// 透明度
		getWindow().setAttributes(lp);  
       
         
    }  
    /**
     * 设置loading信息
     */
    public void setLoadText(String content){
    	loadtext.setText(content);
    }
}
