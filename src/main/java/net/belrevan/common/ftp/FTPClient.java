/*
 * Wraps an Apache Commons Net FTP client behind methods that return booleans, name arrays or
 * sizes, turning library failures into the unchecked FTPException. connect must succeed before the
 * other calls: it builds a new inner client, connects, checks the server's reply and logs in, then
 * sets the flag that isLogin reports. Remote calls map an IOException to FTPException, and most
 * also map a NullPointerException to one whose message depends on whether the connection is still
 * open. The listing methods share listFiles, which turns an empty listing into null; existsFile,
 * existsDirectory, getSize and getFile build on them.
 */
package net.belrevan.common.ftp;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import net.belrevan.common.exception.FTPException;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FTPClient {
	   private final static Logger	__logger	= LoggerFactory.getLogger(FTPClient.class);

	   /**
	    * The Commons Net client that does the work; it is replaced on every connect.
	    */
	   private org.apache.commons.net.ftp.FTPClient	ftp;
	   
	   /**
	    * Set once login succeeds; isLogin clears it when the connection is found closed, and
	    * nothing else resets it.
	    */
	   private boolean 	isLogin;
	   
	   /**
	    * setFileType tells apart only BINARY_FILE_TYPE; any other value, ASCII_FILE_TYPE included,
	    * selects text mode.
	    */
	   public static final int	ASCII_FILE_TYPE		= 0;
	   public static final int	BINARY_FILE_TYPE	= 2;

	   public FTPClient() {
	        init();
	    }

	    private void init()  {
	        ftp = new org.apache.commons.net.ftp.FTPClient();
	    }

	    /**
	     * 连接到FTP服务器
	     * @param host 主机名或IP
	     * @param user 用户名
	     * @param password 密码
	     * @throws FTPException
	     */
	    public void connect(String host, String user, String password)
	            throws FTPException {
	        connect(host, user, password, 0);
	    }
	    /**
	     * 连接到 ftp 服务器
	     * @param host 服务器
	     * @param user 用户名
	     * @param password 密码
	     * @param timeout 连接超时
	     * @throws FTPException
	     */
	    public void connect(String host, String user, String password, int timeout)
	            throws FTPException {
	        // The FTPExceptions thrown by these checks are unchecked, so they pass through the
	        // catches below, which take only socket and I/O errors. They carry a plain message and
	        // no cause. Only null and the empty string are rejected.
	        try {
	        	if( host == null || "".equals(host)) 
	        		throw new FTPException("主机信息为空!");
	        	if(user == null || "".equals(user))
	        		throw new FTPException("FTP用户名为空！");
	        	if(password == null || "".equals(password)) 
	        		throw new FTPException("FTP密码为空！");
	        	if(timeout < 0 ) 
	        		throw new FTPException("连接不存在！");
	            int reply = 0;
	            // A fresh inner client per connect, so a socket factory set for an earlier timeout
	            // does not carry over.
	            init();
	            // A timeout of zero, which the three-argument connect passes, keeps the library's
	            // default socket factory.
	            if (timeout > 0) {
	                ftp.setSocketFactory(new FTPSocketFactory(timeout));
	            }
	            ftp.connect(host);
	            reply = ftp.getReplyCode();

	            // The greeting reply must be a 2xx completion code; otherwise the socket is closed
	            // before throwing, so it is not left open.
	            if (!FTPReply.isPositiveCompletion(reply)) {
	                ftp.disconnect();
	                throw new FTPException("连接不上服务器!");
	            }
	            // A refused login also closes the connection, so isLogin() reports false
	            // afterwards.
	            if (!ftp.login(user, password)) {
	                ftp.disconnect();
	                throw new FTPException("登陆FTP服务器失败!");
	            }
	            isLogin = true;
	            if (__logger.isDebugEnabled()) {
	                __logger.debug("FTP 连接成功!");
	            }
	        } catch (SocketException se) {
	            // FTPException(msg, cause) looks msg up as a bundle key and falls back to msg
	            // itself as the resource message, while getMessage shows the cause's text.
	            throw new FTPException("创建连接失败",se);
	        } catch (IOException ioe) {
	            throw new FTPException("创建连接失败",ioe);
	        }
	    }

	    /**
	     * 断开与服务器的连接
	     * @throws FTPException
	     */
	    public void disconnect() throws FTPException {
	        // When no connection is open, as before connect or on a second call, nothing is done.
	        if (isConnected()) {
	            try {
	                ftp.disconnect();
	            } catch (IOException ioe) {
	                throw new FTPException("断开FTP连接失败",ioe);
	            }
	        }
	    }
	    /**
	     * 判断是否连接上服务器
	     * @return 
	     */
	    public boolean isConnected() {
	    	return ftp.isConnected();
	    }
	    /**
	     * 判断是否已经登陆
	     * @return
	     */
	    public boolean isLogin(){
	    	// The flag is only cleared here, so a dropped connection is seen as logged out; a live
	    	// connection is not re-checked with the server.
	    	if(!isConnected() )
	    		isLogin = false;
	    	return isLogin;
	    }
	    /**
	     * 取得当前目录下的文件名称（不包括文件夹）
	     * @return 文件名称列表
	     */
	    public String[] getNames() throws FTPException {
	        return getNames(null);
	    }

	    /**
	     * 取得相对于当前目录的某个目录下所有文件名列表
	     * @param path 相对路径，如果为null为当前目录的文件名列表
	     * @return 某个目录下所有文件列表
	     */
	    public String[] getNames(String path) throws FTPException {
	    	// Keeps only plain files, and returns null rather than an empty array when the listing
	    	// is empty or holds no files.
	    	FTPFile[] ftpFiles = listFiles(path);
	        if (ftpFiles == null) {
	            return null;
	        }
	        List files = new ArrayList();
	        for (int i = 0; i < ftpFiles.length; i++) {
	            if (ftpFiles[i].isFile()) {
	                files.add(ftpFiles[i].getName());
	            }
	        }
	        if (files.size() == 0) {
	            return null;
	        }
	        return (String[]) files.toArray(new String[files.size()]);
	    }
	    
	    /**
	     * 取得当前目录下的目录名称（不包括文件）
	     * @return 目录名称列表
	     * @throws FTPException
	     */
	    public String[] getDirectoryNames() throws FTPException {
	        return getDirectoryNames(null);
	    }

	    /**
	     * 取得相对于当前目录的下的某个目录名列表（不包括文件）
	     * @param path	相对路径,如果为null为当前目录的目录名列表
	     * @return	目录名列表
	     */
	    public String[] getDirectoryNames(String path) throws FTPException {
	    	// Same as getNames but keeps directories; null when none are found.
	    	FTPFile[] ftpFiles = listFiles(path);
	        if (ftpFiles == null) {
	            return null;
	        }
	        List files = new ArrayList();
	        for (int i = 0; i < ftpFiles.length; i++) {
	            if (ftpFiles[i].isDirectory()) {
	                files.add(ftpFiles[i].getName());
	            }
	        }
	        if (files.size() == 0) {
	            return null;
	        }
	        return (String[]) files.toArray(new String[files.size()]);
	    }

	    /**
	     * 取得当前目录下的文件名称（包括文件名和文件夹）
	     * @return 文件名称列表
	     * @throws FTPException
	     */
	    public String[] getListFiles() throws FTPException {
	        return getListFiles(null);
	    }

	    /**
	     * 取得相对于当前目录的下的目录和文件名列表
	     * @param path	相对路径,如果为null为当前目录的所有目录文件名列表
	     * @return	目录下所有的文件名列表
	     */
	    public String[] getListFiles(String path) throws FTPException {
	    	// Returns every entry name; listFiles never gives an empty array, so a non-null result
	    	// has at least one name.
	    	FTPFile[] ftpFiles = listFiles(path);
	        if (ftpFiles == null) {
	            return null;
	        }
	        String[] files = new String[ftpFiles.length];
	        for (int i = 0; i < files.length; i++) {
	            files[i] = ftpFiles[i].getName();
	        }
	        return files;
	    }
	    
	    /**
	     * 根据相对路径获得文件列表
	     * @param path
	     * @return
	     */
	    public String[] getListPaths(String path) throws FTPException {
	        String[] ret = null;
	        try {
	            // Unlike the other listings, this uses the server's name list (NLST); an empty or
	            // null reply becomes null.
	            ret = ftp.listNames(path);
	        } catch (IOException ioe) {
	        	// Wrapping an IOException alone logs it at error level and leaves no resource
	        	// message.
	        	throw new FTPException(ioe);
	        } catch (NullPointerException npe) {
	            // When the connection is found closed, the NullPointerException is wrapped with a
	            // message key; otherwise it is wrapped alone, which makes its toString the
	            // resource message.
	            if (!isLogin()) {
	                throw new FTPException("",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        if (ret == null) {
	            return null;
	        }
	        if (ret.length == 0) {
	            return null;
	        }
	        return ret;
	    }

	    /**
	     * 取得当前工作目录名
	     * @return 当前工作目录名
	     */
	    public String getWorkingDirectory() throws FTPException{
	        String workingDirectory = null;
	        try {
	            workingDirectory = ftp.printWorkingDirectory();
	        } catch (IOException ioe) {
	            throw new FTPException("获取FTP目录错误",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return workingDirectory;
	    }

	    /**
	     * 切换工作目录
	     * @param pathname  相对路径
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean changeWorkingDirectory(String pathname) throws FTPException {
	        // A null path returns false without contacting the server; a refusal from the server
	        // also comes back as false, not as an exception.
	        if (pathname == null) {
	            return false;
	        }
	        boolean isChange = false;
	        try {
	            isChange = ftp.changeWorkingDirectory(pathname);
	        } catch (IOException ioe) {
	        	throw new FTPException("",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isChange;
	    }

	    /**
	     * 重命名
	     * @param beforename 原命名称
	     * @param aftername 现命名称
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean renameFile(String beforename, String aftername)
	            throws FTPException {
	        // Null names return false without a server call; a refused rename also returns false.
	        if (beforename == null || aftername == null) {
	            return false;
	        }
	        boolean isRename = false;
	        try {
	            isRename = ftp.rename(beforename, aftername);
	        } catch (IOException ioe) {
	        	throw new FTPException("",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isRename;
	    }

	    /**
	     * 下载文件
	     * @param remote 服务器文件
	     * @param local 本地文件
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean getFile(String remote, String local)
	            throws FTPException {
	        if (remote == null || local == null) {
	            return false;
	        }
	        boolean isGet = false;
	        OutputStream output = null;
	        // The remote file is checked first through directory listings, so a missing file
	        // returns false before the local file is created or truncated.
	        if (!existsFile(remote)) {
	            return false;
	        }
	        try {
	            // Opening the stream creates or truncates the local file, which stays in place
	            // even if the transfer then fails.
	            output = new FileOutputStream(local);
	            __logger.debug("string:" );
	        } catch (IOException ioe) {
	            throw new FTPException("远程文件不存在",ioe);
	        }
	        try {
	            // retrieveFile copies the remote content into output and returns false on a
	            // non-success reply rather than throwing.
	            isGet = ftp.retrieveFile(remote, output);
	        } catch (IOException ioe) {
	        	 throw new FTPException("取文件失败",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	            	throw new FTPException(npe);     
	            }
	        } finally {
	        // Closes the stream whether or not retrieveFile threw. The inner finally retries only
	        // if output is still set, which is when close() threw.
	        try {
	            if (output != null) {
	                output.close();
	                output = null;
	            }
	        } catch (IOException e) {
	        	 throw new FTPException("关闭输出流失败",e);
	        }
	        finally {
	        	 try {
	 	            if (output != null) {
	 	                output.close();
	 	                output = null;
	 	            }
	 	        } catch (IOException e) {
	 	        	 throw new FTPException("关闭输出流失败",e);
	 	        }	
	        }
	        }
	        return isGet;
	    }

	    /**
	     * 上传文件
	     * @param local 本地文件
	     * @param remote 服务器文件
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean putFile(String local, String remote)
	            throws FTPException {
	        if (local == null || remote == null) {
	            return false;
	        }
	        boolean isPut = false;
	        InputStream input = null;
	        try {
	            // A missing or unreadable local file fails here, before any server call.
	            input = new FileInputStream(local);
	        } catch (FileNotFoundException fnfe) {
	        	throw new FTPException("本地文件路径错误",fnfe);
	        }
	        try {
	            // storeFile returns false on a refused transfer rather than throwing.
	            isPut = ftp.storeFile(remote, input);
	        } catch (IOException ioe) {
	        	throw new FTPException("传输文件错误",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	            	throw new FTPException(npe);     
	            }
	        } finally {
	        // Closes the stream whether or not storeFile threw.
	        try {
	            if (input != null) {
	                input.close();
	                input = null;
	            }
	        } catch (IOException e) {
	        	 throw new FTPException("关闭输入流失败",e);
	        }finally {
	        	 try {
	 	            if (input != null) {
	 	                input.close();
	 	                input = null;
	 	            }
	 	        } catch (IOException e) {
	 	        	 throw new FTPException("关闭输入流失败",e);
	 	        }
	        }
	        }
	        return isPut;
	    }

	    /**
	     * 删除文件
	     * @param filename 服务器文件
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean deleteFile(String filename) throws FTPException {
	        if (filename == null) {
	            return false;
	        }
	        boolean isDelete = false;
	        try {
	            // A refused delete returns false; only I/O errors and null-pointer failures throw.
	            isDelete = ftp.deleteFile(filename);
	        } catch (IOException ioe) {
	            throw new FTPException("删除文件错误",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isDelete;
	    }

	    /**
	     * 删除目录
	     * @param pathname 目录
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean removeDirectory(String pathname) throws FTPException {
	        if (pathname == null) {
	            return false;
	        }
	        boolean isRemove = false;
	        try {
	            isRemove = ftp.removeDirectory(pathname);
	        } catch (IOException ioe) {
	        	throw new FTPException("删除目录失败",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isRemove;
	    }

	    /**
	     * 新建目录
	     * @param pathname 目录
	     * @return 成功为true，失败为false
	     * @throws FTPException
	     */
	    public boolean makeDirectory(String pathname) throws FTPException {
	        if (pathname == null) {
	            return false;
	        }
	        boolean isMake = false;
	        try {
	            // A refused creation returns false rather than throwing.
	            isMake = ftp.makeDirectory(pathname);
	        } catch (IOException ioe) {
	        	throw new FTPException("新建目录失败",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isMake;
	    }

	    /**
	     * 文件是否存在
	     * @param path	远程服务器上的文件路径
	     * @return 存在返回true,否则返回false
	     */
	    public boolean existsFile(String path) throws FTPException {
	        // A path counts as a file when listing it yields entries and it is not a directory.
	        // Listing a directory with contents also yields entries, which existsDirectory then
	        // rules out. An empty directory lists as null, so it gives false here too. Example:
	        // "report.txt" lists as one entry and is no directory, so the result is true.
	        if (path == null || "".equals(path)) {
	            return false;
	        }
	        FTPFile[] list = listFiles(path);
	        if (list != null && !existsDirectory(path)) {
	            return true;
	        }
	        return false;
	    }

	    /**
	     * 文件夹是否存在
	     * @param path	文件夹路径(path中不要存在/*)
	     * @return 存在返回true,否则返回false
	     */
	    public boolean existsDirectory(String path) throws FTPException {
	        if (path == null || path.equals("")) {
	            return false;
	        }
	        if (path.equals("/")) {
	            return true;
	        }
	        // A trailing slash is dropped, so "a/b/" is checked as "a/b": dir "a" and name "b",
	        // found when "b" is among the directory names listed for "a".
	        if ((path.length() != 1) && path.endsWith("/")) {
	            path = path.substring(0, path.length() - 1);
	        }
	        int lastIdx = path.lastIndexOf("/");
	        String dir = "";
	        // With no slash, the name is looked for in the working directory's listing. For "/x",
	        // dir is "" and the name is looked for in the root "/".
	        if (lastIdx == -1) {
	            // For "b" in working directory "/home", name stays "b", since the path does not
	            // contain "/home/".
	            dir = getWorkingDirectory();
	        } else {
	            dir = path.substring(0, lastIdx);
	        }
	        // replace strips the parent prefix to leave the last segment; "/a/b" gives dir "/a"
	        // and name "b".
	        String name = path.replace(dir + "/", "");
	        if (dir.equals("")) {
	            dir = "/";
	        }
	        // A parent whose listing is empty or holds no directories yields null, so the answer
	        // is false.
	        String[] list = getDirectoryNames(dir);
	        if (list != null) {
	            for (int i = 0; i < list.length; i++) {
	                if (name.equals(list[i])) {
	                    return true;
	                }
	            }
	        } else {
	            return false;
	        }
	        return false;
	    }

	    /**
	     * 获取远程文件或文件夹的字节数，如果为文件夹则递归得到该文件夹下所有文件字节数之和
	     * @param path 路径
	     * @return 字节数
	     */
	    public long getSize(String path) throws FTPException {
	        if (path == null || path.equals("")) {
	            return 0L;
	        }
	        // A file path lists as its own single entry, so its size is returned. A directory
	        // lists its children, and each subdirectory is summed recursively by appending "/name"
	        // to the path.
	        FTPFile[] list = listFiles(path);
	        if (list != null) {
	            long size = 0L;
	            for (int i = 0; i < list.length; i++) {
	                // Example: directory "d" holding a 10-byte file and a subdirectory "s" with a
	                // 5-byte file gives 10 + getSize("d/s") = 10 + 5 = 15.
	                if (list[i].isDirectory()) {
	                    size += getSize(path + "/" + list[i].getName());
	                } else {
	                    size += list[i].getSize();
	                }
	            }
	            return size;
	        }
	        // A missing path or an empty directory lists as null and counts as zero bytes.
	        return 0L;
	    }

	    /**
	     * 设置文件读取的格式
	     * @param type BINARY_FILE_TYPE(2):二进制流, 其他值:文本流
	     * @return 设置成功返回true否则返回false
	     */
	    public boolean setFileType(int type) throws FTPException {
	        boolean isSet = false;

	        try {
	            // Maps the local constant to the library's file type; 0, 1 or any value other than
	            // 2 selects ASCII.
	            if (type != BINARY_FILE_TYPE) {
	                isSet = ftp.setFileType(org.apache.commons.net.ftp.FTPClient.ASCII_FILE_TYPE);
	            } else {
	                isSet = ftp.setFileType(org.apache.commons.net.ftp.FTPClient.BINARY_FILE_TYPE);
	            }
	        } catch (IOException ioe) {
	        	throw new FTPException("文件读写失败",ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("用户已经断开连接",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        return isSet;
	    }

	    /**
	     * 取出路径下的所有文件列表
	     * @param path
	     * @return 文件列表
	     * @throws FTPException
	     */
	    private FTPFile[] listFiles(String path) throws FTPException {
	    	FTPFile[] ftpFiles = null;
	        try {
	            // The no-argument name methods pass null here, which the library sends as a
	            // listing with no path, so the working directory is listed.
	            ftpFiles = ftp.listFiles(path);
	        } catch (IOException ioe) {
	        	throw new FTPException(ioe);
	        } catch (NullPointerException npe) {
	            if (!isLogin()) {
	                throw new FTPException("登陆超时",npe);
	            } else {
	                throw new FTPException(npe);
	            }
	        }
	        __logger.debug("ftpFiles : " + ftpFiles.length);
	        if (ftpFiles == null) {
	            return null;
	        }
	        // Empty listings become null, so callers test only for null.
	        if (ftpFiles.length == 0) {
	            return null;
	        }
	        return ftpFiles;
	    }
}
