/*
 * A lazily created single instance wraps one SQLiteDatabase opened from the "path" property that
 * DataBaseUtils stores after unzipping. Read methods build SQL and pass it to getBcgmList, which
 * turns each row into a Bcgm bean. The mybcgm table holds favourites as bcgmId values; addCollect
 * checks it with checkDataIsExits before inserting. The database is opened only once, in the
 * constructor, so "path" must be set before the first getInstance call.
 */
package du.loyal.loyalbcgmdb.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import du.loyal.loyalbcgmdb.AppContext;
import du.loyal.loyalbcgmdb.beans.Bcgm;

import java.util.ArrayList;

/**
 * 
 * SQLiteDatabase帮助类|
 */
public class SQLiteHelp {
	private static SQLiteHelp sqLiteHelp;
	private AppContext appContext;
	private SQLiteDatabase database;
	
	private SQLiteHelp(Context context){
		appContext = (AppContext) context.getApplicationContext();
		openDatabase();
	}
	
	private void openDatabase(){
		// openOrCreateDatabase creates an empty database if nothing exists at the path, so the
		// queries below would then fail on missing tables.
		database = SQLiteDatabase.openOrCreateDatabase(appContext.getProperty("path"), null);
	}
	
	public static SQLiteHelp getInstance(Context context){
		// Only the first caller's context is used; contexts passed on later calls are ignored.
		if(sqLiteHelp==null){
			sqLiteHelp = new SQLiteHelp(context);
		}
		return sqLiteHelp;
	}
	

	//获取父类目录
	public ArrayList<Bcgm> getMainCategory(){
		// Top-level categories are the sysid values that occur on more than one row, with one row
		// returned per group.
		String sql = "select * from Bcgm group by sysid having count(sysid) > 1";
		return getBcgmList(sql);
	}
	//获取子目录
	public ArrayList<Bcgm> getSubCategory(int sysid){
		String sql = "select * from Bcgm where sysid ="+sysid;
		return getBcgmList(sql);
	}
	
	/**
	 * The count is taken by loading the full sub-category list and measuring it.
	 */
	public int getSubSize(int sysid){
		return getSubCategory(sysid).size();
	}
	
	
	/**
	 * The result set must contain the columns id, category, object, indication and sysid. The
	 * cursor is walked from start to end and closed before the list is returned.
	 */
	private ArrayList<Bcgm> getBcgmList(String sql, String... args){
		ArrayList<Bcgm> arrayList = new ArrayList<Bcgm>();
		Bcgm bcgm ;
		Cursor cursor = database.rawQuery(sql, args);
		while(cursor.moveToNext()){
			bcgm = new Bcgm();
			bcgm.setId(cursor.getInt(cursor.getColumnIndex("id")));
			bcgm.setCategory(cursor.getString(cursor.getColumnIndex("category")));
			bcgm.setObject(cursor.getString(cursor.getColumnIndex("object")));
			bcgm.setIndication(cursor.getString(cursor.getColumnIndex("indication")));
			bcgm.setSysid(cursor.getInt(cursor.getColumnIndex("sysid")));
			arrayList.add(bcgm);
		}
		cursor.close();
		return arrayList;
	}
	
	
	/**
	 * 收藏菜谱
	 * @param caipuId
	 * @return 2:收藏成功 1:菜谱存在 0:失败
	 */
	public int addCollect(int caipuId){
		// Calling this twice with the same id, say 5, returns 2 the first time and 1 the second,
		// because the existence check runs before any insert.
		boolean is = checkDataIsExits("mybcgm", "bcgmId", String.valueOf(caipuId));
		int result ;
		if(is){
			result = 1;
		}else{
			try {
				String sql = "INSERT INTO mybcgm (bcgmId) VALUES ("+caipuId+")";
				database.execSQL(sql);
				result =  2;
			} catch (Exception e) {
				e.printStackTrace();
				result = 0;
			}
		}
		
		return result;
	}
	
	//获取收藏列表
	public ArrayList<Bcgm> getCollectCaipuList(){
		String sql = "SELECT * FROM Bcgm t1 inner join mybcgm t2 on t2.bcgmId=t1.id";
		return getBcgmList(sql);
	}
	
	/**
	 * 根据ID删除之前收藏的菜谱
	 * @param id 菜谱ID
	 */
	public boolean deleteCollectById(int id){
		boolean isOK ;
		try {
			// Success only means the statement ran; deleting an id that was never collected also
			// returns true.
			String strSql = "DELETE FROM mybcgm WHERE "+ "bcgmId"+ "="+id;
			database.execSQL(strSql);
			isOK = true;
		} catch (SQLException e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}
	
	/**
	 * 辨别收藏的数据是否存在
	 * @param tableName
	 *            表名
	 * @param key
	 *            辨别的关键字
	 * @param value
	 * @return true:存在 false:不存在
	 */
	public boolean checkDataIsExits(String tableName, String key, String value) {
		// A query error such as an unknown table reports false, the same as no match. Only value
		// is bound as a parameter; tableName and key are joined into the SQL as text.
		boolean isOK = true;
		try {
			String strSql = "select * from " + tableName + " where " + key + "=?";
			Cursor cursor = database.rawQuery(strSql, new String[]{value});
			int cursorCount = cursor.getCount();
			cursor.close();
			if (cursorCount <= 0) {
				isOK = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isOK = false;
		}
		return isOK;
	}
	
	//根据关键字查找菜谱
	public ArrayList<Bcgm> searchBcgmByKey(String key){
		String sql = "select * from bcgm where object like ?  order by object Desc ";
		// The key is wrapped in wildcards, so "egg" becomes "%egg%" and matches it anywhere in
		// object; results are sorted by object in descending order.
		return getBcgmList(sql, "%"+key+"%");
	}
	
	
}
