/*
 * Tests HttpDownloader.downloadFile against a local JDK HttpServer that serves a fixed text at
 * /level.dat. Each test gets a fresh server and a target path two folders deep in a temporary
 * folder. The tests cover folder creation, the rule for keeping or replacing an existing file, and
 * the failure on a missing resource.
 */
package com.solbelor.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Downloads from an HTTP server on 127.0.0.1 that the test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest
{
    private static final String CONTENT = "zombie wave 12";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String     url;
    private File       file;

    @Before
    public void startServer() throws IOException
    {
        // Port 0 lets the system choose a free port; the actual port is read back from the
        // server's address to build the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/level.dat", new HttpHandler()
        {
            @Override
            public void handle(HttpExchange exchange) throws IOException
            {
                byte[] body = CONTENT.getBytes(StandardCharsets.UTF_8);
                // The response declares the exact byte length of the content, which is 14.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Neither levels nor levels/2 exists yet, so the first test shows that downloadFile
        // creates the missing folders.
        file = new File(folder.getRoot(), "levels/2/level.dat");
    }

    @After
    public void stopServer()
    {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadWritesTheFileInNewFolders() throws IOException
    {
        HttpDownloader.downloadFile(url + "level.dat", file.getPath(), false);
        assertEquals(CONTENT, read());
    }

    @Test
    public void equalSizeFileIsKeptUnlessOverwriteAndOtherSizesAreReplaced() throws IOException
    {
        file.getParentFile().mkdirs();
        // The upper-case text has the same 14 bytes as CONTENT, so without overwrite the existing
        // file is kept unchanged.
        write("ZOMBIE WAVE 12");
        HttpDownloader.downloadFile(url + "level.dat", file.getPath(), false);
        assertEquals("ZOMBIE WAVE 12", read());

        // With overwrite set, the same-size file is replaced.
        HttpDownloader.downloadFile(url + "level.dat", file.getPath(), true);
        assertEquals(CONTENT, read());

        // Three bytes differ from 14, so the file is replaced even without overwrite.
        write("old");
        HttpDownloader.downloadFile(url + "level.dat", file.getPath(), false);
        assertEquals(CONTENT, read());
    }

    @Test(expected = IOException.class)
    public void missingResourceThrowsIOException() throws IOException
    {
        // No context serves /missing.dat, so the server answers with an error status, which must
        // surface as IOException.
        HttpDownloader.downloadFile(url + "missing.dat", file.getPath(), false);
    }

    private String read() throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void write(String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
