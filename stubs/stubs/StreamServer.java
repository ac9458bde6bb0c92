/*
 * Stand-in for the radio's stream host, which can't be reached here: a local HTTP server that
 * answers every request with an endless audio/mpeg stream of silent MPEG-1 Layer III frames that
 * it builds itself, until the client closes. stop() drops every stream; start() serves again on
 * the same port.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamServer {
    /** 128 kbit/s, 44.1 kHz, mono: 144 * 128000 / 44100 = 417 bytes a frame. */
    private static final byte[] FRAME = new byte[417];

    static {
        FRAME[0] = (byte) 0xFF;
        FRAME[1] = (byte) 0xFB;
        FRAME[2] = (byte) 0x90;
        FRAME[3] = (byte) 0xC4;
    }

    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private int port;

    /** Starts serving, on a free port the first time and on the same port after a stop. */
    public synchronized String start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        server.setReuseAddress(true);
        port = server.getLocalPort();
        ServerSocket listening = server;
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket client = listening.accept();
                    clients.add(client);
                    new Thread(() -> stream(client)).start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket.
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return "http://127.0.0.1:" + port + "/stream.mp3";
    }

    /** Closes the server and drops every open stream. */
    public synchronized void stop() throws IOException {
        server.close();
        for (Socket client : clients) client.close();
        clients.clear();
    }

    private void stream(Socket client) {
        try (client; InputStream in = client.getInputStream(); OutputStream out = client.getOutputStream()) {
            // Reads the request up to the blank line that ends its headers.
            int matched = 0;
            for (int b; matched < 4 && (b = in.read()) != -1; ) {
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            out.write("HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            while (true) {
                out.write(FRAME);
                Thread.sleep(5);
            }
        } catch (IOException | InterruptedException closed) {
            // The client or stop() closed the stream.
        } finally {
            clients.remove(client);
        }
    }
}
