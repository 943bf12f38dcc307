// Stand-in for the ad servers the code names (the config and in-house URLs in AdParsing,
// StartApp's http://1 endpoints): a local HTTP proxy that answers every request itself with a file
// from stubs/adserver/data. data/index.txt maps keys to files; a request is answered with the file
// of the longest key that starts its target (host, path and query, without "http://"), else 404.
package adserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {

	private static final Map<String, String> TYPES = Map.of("png", "image/png", "json", "application/json", "html", "text/html");

	private final Path dir = Paths.get("stubs/adserver/data");
	private final Map<String, String> index = new HashMap<String, String>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private final ServerSocket socket;

	private AdServer(int port) throws IOException {
		for (String line : Files.readAllLines(dir.resolve("index.txt"))) {
			String[] keyFile = line.split("\t");
			index.put(keyFile[0], keyFile[1]);
		}
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this::serve, "AdServer");
		thread.setDaemon(true);
		thread.start();
	}

	/** Starts a server on 127.0.0.1 at port, or at any free port when port is 0. */
	public static AdServer start(int port) throws IOException {
		return new AdServer(port);
	}

	/** Points the JVM's HTTP clients at server as their proxy. */
	public static void useAsProxy(AdServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void stop() throws IOException {
		socket.close();
	}

	/** The request lines received so far, oldest first. */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket client = socket.accept()) {
				answer(client);
			} catch (IOException e) {
			}
		}
	}

	private void answer(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
		String requestLine = in.readLine();
		if (requestLine == null) {
			return;
		}
		requests.add(requestLine);
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
		}
		String target = requestLine.split(" ")[1].replaceFirst("^http://", "");
		String key = "";
		for (String candidate : index.keySet()) {
			if (target.startsWith(candidate) && candidate.length() > key.length()) {
				key = candidate;
			}
		}
		String file = index.get(key);
		byte[] body = file == null ? "Not found\n".getBytes(StandardCharsets.ISO_8859_1) : Files.readAllBytes(dir.resolve(file));
		String type = file == null ? "text/plain" : TYPES.getOrDefault(file.substring(file.lastIndexOf('.') + 1), "text/plain");
		String head = (file == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
		OutputStream out = client.getOutputStream();
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	/** Runs the server by hand: java adserver.AdServer [port], from the project root. */
	public static void main(String[] args) throws Exception {
		AdServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("AdServer proxy on 127.0.0.1:" + server.getPort());
		Thread.currentThread().join();
	}
}
