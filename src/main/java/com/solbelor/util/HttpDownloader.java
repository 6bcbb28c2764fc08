/*
 * Downloads a URL into a local file in one blocking call on the calling thread. The response
 * stream is opened before the local file is examined, so a failed request throws an IOException
 * and leaves any existing file untouched. An existing file whose length equals the reported
 * content length is kept unless overwrite is set. The finally block releases the output stream,
 * input stream and connection on every path, including the early return.
 */
package com.solbelor.util;

import com.solbelor.base.log.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The class used to download a file online.
 */
public class HttpDownloader
{
    /**
     * @param urlPath
     *            download file url
     * @param filepath
     *            local path
     * @param overwrite
     *            whether to overwrite the local file even when it has the same size as the remote one
     */
    public static void downloadFile(String urlPath, String filepath, boolean overwrite) throws IOException
    {
        HttpURLConnection urlConnection = null;
        Logger.log(HttpDownloader.class, "download start");
        OutputStream out = null;
        DataInputStream inputStream = null;

        try
        {
            URL url = new URL(urlPath);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded, at 5000 ms.
            urlConnection.setConnectTimeout(5000);

            try
            {
                inputStream = new DataInputStream(new BufferedInputStream(urlConnection.getInputStream()));
            }
            catch (FileNotFoundException e)
            {
                // A not-found response is rethrown as a plain IOException, so callers handle only
                // the declared type.
                throw new IOException();
            }
            // This is -1 when the server sends no length. No existing file can then match, so the
            // file is always replaced.
            int fileSize = urlConnection.getContentLength();

            File file = new File(filepath);
            ensureParentDirExists(file);

            if (file.exists())
            {
                if (overwrite || file.length() != fileSize)
                {
                    file.delete();
                }
                else
                {
                    return;
                }
            }
            file.createNewFile();

            out = new FileOutputStream(file);
            byte[] data = new byte[1024 * 5];
            int count = -1;
            // read returns -1 only at end of stream, so every chunk of up to 5 KB is written as it
            // arrives.
            while ((count = inputStream.read(data, 0, data.length)) >= 0)
            {
                out.write(data, 0, count);
            }

            Logger.log(HttpDownloader.class, "download finish");
        }
        finally
        {
            if (out != null)
            {
                out.close();
            }
            if (inputStream != null)
            {
                inputStream.close();
            }
            if (urlConnection != null)
            {
                urlConnection.disconnect();
            }
        }
    }

    private static void ensureParentDirExists(File file)
    {
        // Resolving to an absolute file first gives a bare name like "a.bin" the working directory
        // as its parent, instead of null.
        File parent = file.getAbsoluteFile().getParentFile();
        if (!parent.exists())
        {
            parent.mkdirs();
        }
    }

}
