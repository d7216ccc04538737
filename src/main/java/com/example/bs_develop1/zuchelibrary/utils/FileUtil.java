/*
 * Static file helpers resolve the app's external files folder, take a file name from a path, test
 * whether a path exists and delete files or whole folder trees. A null or empty path counts as
 * nothing to act on: an empty name, false for existence and true for deletion.
 */
package com.example.bs_develop1.zuchelibrary.utils;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;

public class FileUtil {
    public static File getFileDir(Context context, @Nullable String type){
        // Can return null when shared storage is not available.
        return context.getExternalFilesDir(type); //type 为文件类型,为空则为根目录

    }

    /**
     * 根据路径获得文件的名称，路径为空时返回空字符串
     * */
    public static String getFileNameByPath(String filePath){
        if(filePath == null || filePath.equals("")) return "";
        // Trimming happens after the empty check, so " /a/b.txt " gives "b.txt".
        filePath = filePath.trim();
        File file = new File(filePath);
        return file.getName();

    }

    public static boolean isFileExist(String filePath){
        boolean isExist = true;
        if(filePath == null || filePath.equals("")) return isExist = false;
        File file = new File(filePath);
        return isExist = file.exists();
    }



    /**
     * 删除文件
     * @param filePath 文件（夹）路径
     * @return 删除文件的结果
     * */
    public static boolean deleteFile(String filePath){
        boolean isSuccess = true;
        if(filePath == null || filePath.equals("")){
            return isSuccess;
        }
        File file = new File(filePath);
        if(!file.exists()){
            return isSuccess;
        }
        if(file.isDirectory()){
            // listFiles returns null on an I/O error, and then nothing is deleted and the method
            // reports failure.
            File[] files = file.listFiles();
            if(files == null){
                return false;
            }
            for(int i = 0; i < files.length; i++){
                // Results of child deletions are ignored, but if any child is left behind, the
                // delete of this folder below fails, so the failure still shows.
                deleteFile(files[i].getAbsolutePath());
            }
        }
        boolean flag = file.delete();
        isSuccess = isSuccess && flag;
        return isSuccess;
    }
}
