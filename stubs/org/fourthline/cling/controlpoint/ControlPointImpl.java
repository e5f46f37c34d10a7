// Stand-in for ControlPointImpl of Cling (org.fourthline.cling): no package registry serves it.
// Written from the app's calls. search() sends an SSDP M-SEARCH (ssdp:all, three times) over UDP
// to the host:port given by the system property cling.search.address (the renderer stand-in on
// loopback), never to the multicast group, and with the setting unset searches nowhere. It
// listens for answers for a few seconds; it reads the description XML behind each answer's
// LOCATION and puts the root device, with its services, into the registry. execute() sends the
// action as a SOAP request to the service's control URL. Both run on a background thread. No
// notify listening, no expiry, no eventing.
package org.fourthline.cling.controlpoint;

import android.util.Log;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.registry.RegistryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

public class ControlPointImpl implements ControlPoint {
    private static final String TAG = "ControlPointImpl";
    public static final String SEARCH_ADDRESS_PROPERTY = "cling.search.address";
    private static final int MX_SECONDS = 3;
    private static final int SEARCH_REPEAT = 3;
    private static final int SEARCH_INTERVAL_MS = 500;
    private static final int TIMEOUT_MS = 5000;

    private final RegistryImpl registry;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Takes the registry directly. Cling's own ControlPointImpl is built from the service
     * configuration, the protocol factory and the registry.
     */
    public ControlPointImpl(RegistryImpl registry) {
        this.registry = registry;
    }

    @Override
    public void search() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    runSearch();
                } catch (IOException e) {
                    Log.w(TAG, "search failed: " + e);
                }
            }
        });
    }

    @Override
    public Future<?> execute(final ActionCallback callback) {
        return executor.submit(new Runnable() {
            @Override
            public void run() {
                runAction(callback);
            }
        });
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private void runSearch() throws IOException {
        String target = System.getProperty(SEARCH_ADDRESS_PROPERTY);
        if (target == null) return;
        int colon = target.lastIndexOf(':');
        InetSocketAddress address = new InetSocketAddress(target.substring(0, colon),
                Integer.parseInt(target.substring(colon + 1)));
        byte[] request = ("M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + target + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + MX_SECONDS + "\r\n"
                + "ST: ssdp:all\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket socket = new DatagramSocket()) {
            long end = System.currentTimeMillis() + (MX_SECONDS + 1) * 1000L
                    + SEARCH_REPEAT * SEARCH_INTERVAL_MS;
            long nextSend = 0;
            int sent = 0;
            byte[] buffer = new byte[4096];
            while (System.currentTimeMillis() < end && !Thread.currentThread().isInterrupted()) {
                long now = System.currentTimeMillis();
                if (sent < SEARCH_REPEAT && now >= nextSend) {
                    socket.send(new DatagramPacket(request, request.length, address));
                    sent++;
                    nextSend = now + SEARCH_INTERVAL_MS;
                }
                long wait = Math.min(end, sent < SEARCH_REPEAT ? nextSend : end) - now;
                socket.setSoTimeout((int) Math.max(1, wait));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                onSearchResponse(new String(packet.getData(), 0, packet.getLength(),
                        StandardCharsets.UTF_8));
            }
        }
    }

    private void onSearchResponse(String response) {
        String location = header(response, "LOCATION");
        String usn = header(response, "USN");
        if (location == null || usn == null || !response.startsWith("HTTP/1.1 200")) {
            return;
        }
        String udn = usn.split("::")[0];
        RemoteDevice known = registry.getRemoteDevice(new RemoteDeviceIdentity(udn, null));
        if (known != null) {
            registry.addDevice(known);
            return;
        }
        RemoteDevice device = null;
        try {
            URL descriptorURL = new URL(location);
            device = new RemoteDevice(new RemoteDeviceIdentity(udn, descriptorURL), null, null,
                    new ArrayList<RemoteService>());
            registry.discoveryStarted(device);
            // Only the root device's type, name and UDN, and each service's type and control URL,
            // are read from the description. Cling goes on to fetch each service's own descriptor
            // and to build embedded devices. Neither happens here, so a device registered by this
            // stub has no embedded devices.
            device = describe(descriptorURL, udn);
            if (device != null) {
                registry.addDevice(device);
            }
        } catch (Exception e) {
            registry.discoveryFailed(device, e);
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

    /** Reads the root device of the description. */
    private static RemoteDevice describe(URL descriptorURL, String udn) throws Exception {
        Document document;
        HttpURLConnection connection = (HttpURLConnection) descriptorURL.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            document = factory.newDocumentBuilder().parse(in);
        } finally {
            connection.disconnect();
        }
        Element root = document.getDocumentElement();
        String urlBase = text(root, "URLBase");
        URL base = urlBase != null ? new URL(urlBase) : descriptorURL;
        Element device = child(root, "device");
        if (device == null) {
            return null;
        }
        List<RemoteService> services = new ArrayList<>();
        Element serviceList = child(device, "serviceList");
        if (serviceList != null) {
            NodeList children = serviceList.getChildNodes();
            for (int i = 0; i < children.getLength(); i++) {
                Node node = children.item(i);
                if (node instanceof Element && "service".equals(localName(node))) {
                    ServiceType type = ServiceType.valueOf(text((Element) node, "serviceType"));
                    String control = text((Element) node, "controlURL");
                    if (type != null && control != null) {
                        services.add(new RemoteService(type, new URL(base, control)));
                    }
                }
            }
        }
        String deviceUdn = text(device, "UDN");
        return new RemoteDevice(
                new RemoteDeviceIdentity(deviceUdn != null ? deviceUdn : udn, descriptorURL),
                DeviceType.valueOf(text(device, "deviceType")),
                new DeviceDetails(text(device, "friendlyName")), services);
    }

    private static Element child(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element && name.equals(localName(node))) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element != null ? element.getTextContent().trim() : null;
    }

    private static String localName(Node node) {
        String name = node.getNodeName();
        return name.substring(name.indexOf(':') + 1);
    }

    private void runAction(ActionCallback callback) {
        ActionInvocation<? extends Service<?, ?>> invocation = callback.getActionInvocation();
        Service<?, ?> service = invocation.getService();
        if (!(service instanceof RemoteService)) {
            callback.failure(invocation, null, "Not a remote service: " + service);
            return;
        }
        String serviceType = service.getServiceType().toString();
        String action = invocation.getActionName();
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>"
                + "<u:" + action + " xmlns:u=\"" + serviceType + "\">");
        for (Map.Entry<String, String> input : invocation.getInput().entrySet()) {
            body.append('<').append(input.getKey()).append('>')
                    .append(escape(input.getValue()))
                    .append("</").append(input.getKey()).append('>');
        }
        body.append("</u:").append(action).append("></s:Body></s:Envelope>");
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) ((RemoteService) service).getControlURL().openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            connection.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String message = connection.getResponseMessage();
            if (status == HttpURLConnection.HTTP_OK) {
                // The response body is never read, so the invocation gets no output values. Cling
                // parses the SOAP response and sets the action's output arguments before it calls
                // success.
                callback.success(invocation);
            } else {
                // The error body is passed on only as raw text inside the message, and no failure
                // is set on the invocation. Cling parses a SOAP fault from the body into an
                // exception held by the invocation.
                InputStream error = connection.getErrorStream();
                String detail = error != null ? read(error) : "";
                callback.failure(invocation, new UpnpResponse(status, message),
                        String.format(Locale.US, "Error: %s (HTTP response was: %d %s)", detail,
                                status, message));
            }
            connection.disconnect();
        } catch (IOException e) {
            callback.failure(invocation, null, "Connection error or no response received: " + e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
