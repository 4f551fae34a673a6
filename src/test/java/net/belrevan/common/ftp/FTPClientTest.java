/*
 * Integration tests for FTPClient against a MockFtpServer FakeFtpServer on local port 21, with one
 * account 'user' whose home is '/'. The server starts once per class, while each test gets a fresh
 * in-memory Unix file system and a client logged in by connect and disconnected afterwards. The
 * fixture tree is /a/one.txt (5 bytes), /a/b/two.txt (3 bytes) and an empty /x. Tests cover
 * connect failures, directory changes, binary transfer, listings, existence checks, size sums,
 * renames and deletes.
 */
package net.belrevan.common.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.belrevan.common.exception.FTPException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.core.command.CommandHandler;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

public class FTPClientTest {

	private static FakeFtpServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private FTPClient client;

	@BeforeClass
	public static void startServer() {
		// FTPClient.connect takes only a host, so the server listens on port 21
		server = new FakeFtpServer();
		server.setServerControlPort(21);
		// The system name is the answer to SYST, which commons-net uses to choose how to parse
		// directory listings.
		server.setSystemName("UNIX");
		// Home directory '/' is the working directory right after login.
		server.addUserAccount(new UserAccount("user", "pass", "/"));
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void connect() {
		// A new file system before each test undoes the uploads, renames and deletes of earlier
		// tests, while the server itself keeps running.
		UnixFakeFileSystem fileSystem = new UnixFakeFileSystem();
		fileSystem.add(new DirectoryEntry("/a/b"));
		fileSystem.add(new FileEntry("/a/one.txt", "12345"));
		fileSystem.add(new FileEntry("/a/b/two.txt", "abc"));
		fileSystem.add(new DirectoryEntry("/x"));
		server.setFileSystem(fileSystem);
		client = new FTPClient();
		client.connect("127.0.0.1", "user", "pass");
	}

	@After
	public void disconnect() {
		client.disconnect();
	}

	@Test
	public void connectsWithTimeoutAndLogsOutOnDisconnect() {
		// A second client with an explicit 2000 ms timeout, so the client from connect() is not
		// affected.
		FTPClient other = new FTPClient();
		other.connect("127.0.0.1", "user", "pass", 2000);
		assertTrue(other.isLogin());
		other.disconnect();
		// After disconnect, both the login state and the connection state are cleared.
		assertFalse(other.isLogin());
		assertFalse(other.isConnected());
	}

	@Test
	public void badConnectArgumentsOrLoginEndInFTPException() {
		// Each row fails in a different way: empty host, null user, empty password, and a wrong
		// password that the server rejects. Each must surface as FTPException, because any other
		// exception type escapes the catch and errors the test.
		String[][] arguments = { { "", "user", "pass" }, { "127.0.0.1", null, "pass" }, { "127.0.0.1", "user", "" },
				{ "127.0.0.1", "user", "wrong" } };
		for (String[] args : arguments) {
			try {
				new FTPClient().connect(args[0], args[1], args[2]);
				fail(Arrays.toString(args));
			} catch (FTPException expected) {
			}
		}
		try {
			// A negative timeout is also reported as FTPException.
			new FTPClient().connect("127.0.0.1", "user", "pass", -1);
			fail();
		} catch (FTPException expected) {
		}
	}

	@Test
	public void droppedConnectionOnPwdEndsInFTPException() {
		// the server closes the connection on PWD, which the inner client reads as an IOException
		CommandHandler handler = server.getCommandHandler("PWD");
		server.setCommandHandler("PWD", (command, session) -> session.close());
		try {
			client.getWorkingDirectory();
			fail();
		} catch (FTPException expected) {
		} finally {
			server.setCommandHandler("PWD", handler);
		}
	}

	@Test
	public void makesAndChangesDirectories() {
		assertTrue(client.makeDirectory("/a/new"));
		assertTrue(client.changeWorkingDirectory("/a/new"));
		assertEquals("/a/new", client.getWorkingDirectory());
		// A missing directory yields false instead of an exception.
		assertFalse(client.changeWorkingDirectory("/missing"));
	}

	@Test
	public void putsAndGetsFilesByteForByte() throws Exception {
		// 3000 bytes cycling through every byte value, so any rewriting of line endings or a
		// cut-off transfer would change the content.
		byte[] content = new byte[3000];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		File local = folder.newFile("up.bin");
		Files.write(local.toPath(), content);
		// Binary type is set before the upload so CR and LF bytes pass through unchanged.
		assertTrue(client.setFileType(FTPClient.BINARY_FILE_TYPE));
		assertTrue(client.putFile(local.getPath(), "/a/up.bin"));

		File back = new File(folder.getRoot(), "back.bin");
		assertTrue(client.getFile("/a/up.bin", back.getPath()));
		assertArrayEquals(content, Files.readAllBytes(back.toPath()));

		File none = new File(folder.getRoot(), "none.bin");
		// A failed download returns false and leaves no local file behind.
		assertFalse(client.getFile("/a/missing.bin", none.getPath()));
		assertFalse(none.exists());
	}

	@Test
	public void listsNamesDirectoriesEntriesAndPaths() {
		client.changeWorkingDirectory("/a");
		// At /a, getNames lists only files and getDirectoryNames only directories; getListFiles
		// holds both in server order, so it is sorted before the comparison.
		assertArrayEquals(new String[] { "one.txt" }, client.getNames());
		assertArrayEquals(new String[] { "b" }, client.getDirectoryNames());
		String[] all = client.getListFiles();
		Arrays.sort(all);
		assertArrayEquals(new String[] { "b", "one.txt" }, all);
		assertArrayEquals(new String[] { "two.txt" }, client.getNames("b"));
		// b holds no subdirectory, and an empty result comes back as null rather than as an empty
		// array.
		assertNull(client.getDirectoryNames("b"));
		assertEquals(2, client.getListPaths("/a").length);
		// A missing path also gives null, not an exception.
		assertNull(client.getListPaths("/a/missing"));
	}

	@Test
	public void findsFilesAndDirectoriesFromAnotherWorkingDirectory() {
		client.changeWorkingDirectory("/a");
		// Relative names resolve against the working directory /a, and a directory never counts as
		// a file or the reverse.
		assertTrue(client.existsFile("one.txt"));
		assertFalse(client.existsFile("b"));
		assertFalse(client.existsFile("missing.txt"));
		assertTrue(client.existsDirectory("b"));
		// A trailing slash on the directory name is accepted.
		assertTrue(client.existsDirectory("b/"));
		assertFalse(client.existsDirectory("one.txt"));
		assertFalse(client.existsDirectory("missing"));
		// Absolute paths are checked independently of the working directory, the root '/'
		// included; /b fails because b exists only under /a.
		assertTrue(client.existsDirectory("/a/b"));
		assertTrue(client.existsDirectory("/x"));
		assertFalse(client.existsDirectory("/b"));
		assertTrue(client.existsDirectory("/"));

		client.changeWorkingDirectory("/");
		assertTrue(client.existsDirectory("a/b"));
		assertTrue(client.existsFile("a/b/two.txt"));
	}

	@Test
	public void sumsSizeOfDirectoryTree() {
		// Sizes of all files under /a are summed recursively: 5 bytes of one.txt plus 3 of
		// b/two.txt give 8, and the empty /x gives 0.
		assertEquals(8L, client.getSize("/a"));
		assertEquals(0L, client.getSize("/x"));
	}

	@Test
	public void renamesAndDeletes() {
		// After the rename, only the new name exists.
		assertTrue(client.renameFile("/a/one.txt", "/a/uno.txt"));
		assertTrue(client.existsFile("/a/uno.txt"));
		assertFalse(client.existsFile("/a/one.txt"));
		assertTrue(client.deleteFile("/a/uno.txt"));
		assertFalse(client.existsFile("/a/uno.txt"));
		// removeDirectory succeeds on the empty /x.
		assertTrue(client.removeDirectory("/x"));
		assertFalse(client.existsDirectory("/x"));
		// Deleting a file that is already gone returns false rather than throwing.
		assertFalse(client.deleteFile("/a/uno.txt"));
	}
}
