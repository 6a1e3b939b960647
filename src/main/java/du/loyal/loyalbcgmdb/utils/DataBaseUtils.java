/*
 * Copies the database bundled as a zip in the app's assets into the app's base folder and records
 * where the file landed. The constructor keeps the listener and the application context. isExist
 * checks the "path" property saved on that context. dataZipToSdcard opens the asset on the calling
 * thread and unpacks it on a new thread through unZipToFolder, which stores each written file's
 * absolute path as "path". The listener sees startCopy first, then endCopy or errorCopy; those
 * last two run on the worker thread when the unzip itself succeeds or fails.
 */
package du.loyal.loyalbcgmdb.utils;

import android.content.Context;
import android.text.TextUtils;

import du.loyal.loyalbcgmdb.AppConfig;
import du.loyal.loyalbcgmdb.AppContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 数据库解压缩工具类
 *
 */
public class DataBaseUtils {
	private Context context;
	private AppContext appContext;
	private DataBaseListener baseListener;
	public DataBaseUtils(Context context,DataBaseListener listener){
		this.context = context;
		// The cast requires the application class to be AppContext; any other application object
		// throws ClassCastException here.
		appContext = (AppContext) context.getApplicationContext();
		baseListener = listener;
	}
	
	/**
	 * 确认数据库文件是否存在 
	 * @return
	 */
	public boolean isExist(){
		boolean isExist = false;
		// "path" is only set by unZipToFolder, so before the first unzip it is empty and the
		// method returns false without touching the file system.
		String dataPath = appContext.getProperty("path");
		System.out.println("dataPath=="+dataPath);
		if(!TextUtils.isEmpty(dataPath)){
			File file = new File(dataPath);
			if(file.exists()){
				isExist = true;
			}
		}
		return isExist;
	}
	
	/**
	 * 从数据库压缩包到软件目录
	 */
	public void dataZipToSdcard(){
		try {
			// startCopy runs on the caller's thread before the asset is opened, so a failed open
			// still pairs it with an errorCopy from the outer catch.
			baseListener.startCopy();
			// The stream is opened before the thread starts, so a missing asset throws here and
			// never reaches the worker.
			final InputStream inputStream = context.getAssets().open("bcgm.zip");
			final String folderDir = AppConfig.APP_BASE_PATH;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						unZipToFolder(inputStream, folderDir);
						// Reached only when every entry was written; a failed entry rethrows.
						baseListener.endCopy();
					} catch (Exception e) {
						
						e.printStackTrace();
						baseListener.errorCopy();
					}
				}
			}).start();
		} catch (Exception e) {
			
			e.printStackTrace();
			baseListener.errorCopy();
		}
	}
	
	/**
	 * 解压缩 inputStream
	 * @param inputStream  zip在asset中输入流
	 * @param targetDir  存放到指定目录
	 */
	private void unZipToFolder(InputStream inputStream,String targetDir) throws Exception{
		ZipInputStream zis = null;
		try {
			int BUFFER = 4096; //这里缓冲区我们使用4KB，
	        String strEntry; //保存每个zip的条目名称
	        //创建输入流读取zip文件
			zis = new ZipInputStream(new BufferedInputStream(inputStream));
			BufferedOutputStream dest = null; //缓冲输出流
	        ZipEntry entry; //每个zip条目的实例
	        //遍历zip条目数
	        while ((entry = zis.getNextEntry()) != null) {
	            try {
	                int count;
	                byte data[] = new byte[BUFFER];
	                strEntry = entry.getName();
	                // The entry name is appended to targetDir as plain text, so targetDir must end
	                // with a separator for "bcgm.db" to land inside it rather than beside it.
	                File entryFile = new File(targetDir + strEntry);

	                // Parent folders are created first so entry names with subfolders can be
	                // opened for writing.
	                File entryDir = new File(entryFile.getParent());
	                if (!entryDir.exists()) {
	                    entryDir.mkdirs();
	                }

	                FileOutputStream fos = new FileOutputStream(entryFile);
	                dest = new BufferedOutputStream(fos, BUFFER);
	                // read returns -1 at the end of the current entry, not the whole archive, so
	                // each entry is copied on its own.
	                while ((count = zis.read(data, 0, BUFFER)) != -1) {
	                    dest.write(data, 0, count);
	                }
	                System.out.println("写入到："+entryFile.getAbsolutePath());
					// Overwritten for every entry, so with several entries the path of the last
					// one written is kept.
					appContext.setProperty("path", entryFile.getAbsolutePath());
	                dest.flush();
	                dest.close();
	            } catch (Exception ex) {
	                ex.printStackTrace();
	                // The half-written entry is closed before the exception is rethrown, which
	                // ends the loop and reaches the outer catch.
	                if (dest != null) dest.close();
	                throw ex;
	            }
	        }
	        zis.close();
		} catch (Exception e) {
			
			e.printStackTrace();
			// Closing the ZipInputStream also closes the asset stream it wraps; the raw stream is
			// closed directly only if wrapping never happened.
			if (zis != null) zis.close(); else inputStream.close();
			throw e;
		}
        
	}
	public interface DataBaseListener{
		public void startCopy();
		public void endCopy();
		public void errorCopy();
	}
	
}
