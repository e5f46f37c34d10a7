/*
 * start() brings up the HTTP server before the search thread so every search answer can carry its
 * port; the daemon thread then answers until stop() closes the socket, and control() parses each
 * SOAP call and hands it to the synchronized run(), whose fields uri() and state() read.
 */
package standin.renderer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for a DLNA media renderer (the TV that the cast dialog lists), which can't be had here.
 * Answers SSDP M-SEARCH requests on a UDP port of 127.0.0.1 (where the control point's
 * cling.search.address points) to their sender, serves its device description with an AVTransport
 * service, and takes the SOAP calls that the cast actions send (SetAVTransportURI, Play, Stop) on
 * instance 0, keeping the URI and the transport state that they set and printing each call.
 * Listens on 127.0.0.1 only. Port of the SSDP listener: zlive.renderer.port (any free one).
 */
public final class Renderer {
    public static final String NAME = "DLNA renderer stand-in";
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    private final String udn = "uuid:" + UUID.randomUUID();
    private DatagramSocket ssdp;
    private HttpServer http;
    private String uri = "";
    private String state = "NO_MEDIA_PRESENT";

    public synchronized Renderer start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/description.xml", this::describe);
        http.createContext("/AVTransport/control", this::control);
        http.start();
        ssdp = new DatagramSocket(new InetSocketAddress(loopback, Integer.getInteger("zlive.renderer.port", 0)));
        Thread searches = new Thread(this::answerSearches, "renderer-ssdp");
        searches.setDaemon(true);
        searches.start();
        System.out.println("renderer: " + NAME + " answers searches on " + searchAddress());
        return this;
    }

    public synchronized void stop() {
        ssdp.close();
        http.stop(0);
    }

    /** host:port of the SSDP listener, for cling.search.address. */
    public String searchAddress() {
        return "127.0.0.1:" + ssdp.getLocalPort();
    }

    public synchronized String uri() {
        return uri;
    }

    public synchronized String state() {
        return state;
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            DatagramPacket in = new DatagramPacket(buffer, buffer.length);
            try {
                ssdp.receive(in);
                String request = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                String st = header(request, "ST");
                if (!request.startsWith("M-SEARCH * HTTP/1.1") || st == null
                        || !"\"ssdp:discover\"".equals(header(request, "MAN"))) continue;
                System.out.println("renderer: M-SEARCH ST=" + st + " from " + in.getSocketAddress());
                for (String target : new String[] {"upnp:rootdevice", udn, DEVICE_TYPE, AV_TRANSPORT}) {
                    if (!st.equals("ssdp:all") && !st.equals(target)) continue;
                    byte[] out = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                            + "LOCATION: http://127.0.0.1:" + http.getAddress().getPort() + "/description.xml\r\n"
                            + "SERVER: Java UPnP/1.0 zlive-renderer/1.0\r\nST: " + target + "\r\n"
                            + "USN: " + (target.equals(udn) ? udn : udn + "::" + target) + "\r\n\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                }
            } catch (IOException e) {
                if (!ssdp.isClosed()) System.out.println("renderer: " + e);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private void describe(HttpExchange ex) throws IOException {
        // The service entry lacks the SCPDURL and eventSubURL that a UPnP device description
        // requires, and no service description or eventing is served, so a control point asking
        // for them gets the HTTP server's 404.
        reply(ex, 200, "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType><friendlyName>" + NAME + "</friendlyName>"
                + "<manufacturer>zlive</manufacturer><modelName>renderer</modelName><UDN>" + udn + "</UDN>"
                + "<serviceList><service><serviceType>" + AV_TRANSPORT + "</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
                + "<controlURL>/AVTransport/control</controlURL></service></serviceList></device></root>");
    }

    private void control(HttpExchange ex) throws IOException {
        String action = null;
        Map<String, String> args = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(SOAP, "Body").item(0);
            for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                action = n.getLocalName();
                for (Node a = n.getFirstChild(); a != null; a = a.getNextSibling()) {
                    if (a instanceof Element) args.put(a.getLocalName(), a.getTextContent());
                }
                break;
            }
        } catch (Exception e) {
            reply(ex, 400, String.valueOf(e));
            return;
        }
        String error = run(action, args);
        System.out.println("renderer: " + action + " " + args + " -> " + (error != null ? error : state()));
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"" + SOAP
                + "\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>";
        if (error == null) {
            reply(ex, 200, envelope + "<u:" + action + "Response xmlns:u=\"" + AV_TRANSPORT + "\"/></s:Body></s:Envelope>");
        } else {
            int space = error.indexOf(' ');
            reply(ex, 500, envelope + "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>"
                    + error.substring(0, space) + "</errorCode><errorDescription>" + error.substring(space + 1)
                    + "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
        }
    }

    /** Runs the action on instance 0; null when done, else the UPnP error code and description. */
    private synchronized String run(String action, Map<String, String> args) {
        if (!"0".equals(args.get("InstanceID"))) return "718 Invalid InstanceID";
        // Only SetAVTransportURI, Play and Stop are handled; any other action, even the required
        // GetTransportInfo, gets 401 here, unlike a UPnP renderer, and Play's Speed argument is
        // ignored.
        switch (String.valueOf(action)) {
            case "SetAVTransportURI":
                String next = args.get("CurrentURI");
                if (next == null || next.isEmpty()) return "402 Invalid Args";
                uri = next;
                state = "STOPPED";
                return null;
            case "Play":
            case "Stop":
                if (uri.isEmpty()) return "701 Transition not available";
                state = action.equals("Play") ? "PLAYING" : "STOPPED";
                return null;
            default:
                return "401 Invalid Action";
        }
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
