/*
 * Loads a media URL onto a UPnP renderer through a Cling AVTransport SetAVTransportURI action.
 * subscribe calls createMetadata, which wraps the URL, id, title and nick in a VideoItem and
 * passes it to createItemMetadata to be written out as DIDL-Lite XML by hand. The URL and that XML
 * are then sent together. The outcome reaches the emitter as one Boolean followed by completion;
 * it is false when no service is found or the action fails.
 */
package com.brinedor.zlive.screen.cast.action;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.UpnpServiceImpl;
import kotlin.text.Regex;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.ControlPointImpl;
import org.fourthline.cling.support.model.item.Item;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.dlna.DLNAProtocolInfo;
import io.reactivex.ObservableEmitter;
import org.fourthline.cling.model.meta.Service;
import timber.log.Timber;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.UpnpService;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import com.brinedor.zlive.Strings;

import org.fourthline.cling.model.action.ActionInvocation;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public final class RxSetUri extends RxAction {

  public static final Companion Companion = new Companion(null);
  private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";
  private static final String DIDL_LITE_HEADER =
      "<?xml version=\"1.0\"?>"
          + "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
          + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
          + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
          + " xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
  /**
   * The four values are fixed per instance: id becomes the item id, nick the artist, and url both
   * the resource value and the transport URI.
   */
  private final String id;
  private final String url;
  private final String title;
  private final String nick;

  public RxSetUri(UpnpService ctx, RemoteDevice targetDevice,
      String id, String url, String title, String nick) {
    super(ctx, targetDevice);
    this.id = id;
    this.url = url;
    this.title = title;
    this.nick = nick;
  }

  /**
   * Builds the XML in element order: item opening tag, title, artist, class and date, then an
   * optional res element, then the closing tags.
   */
  private final String createItemMetadata(Item item) {
    StringBuilder builder = Strings.newBuilder(DIDL_LITE_HEADER);
    Object[] values = new Object[]{item.getId(), item.getParentId(),
        item.isRestricted() ? "1" : "0"};
    builder.append(
        String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">", Arrays.copyOf(values,
            values.length)));
    Object[] values2 = new Object[]{item.getTitle()};
    builder.append(String.format("<dc:title>%s</dc:title>", Arrays.copyOf(values2, values2.length)));
    String artist = item.getArtist();
    // Angle brackets in the artist are swapped for underscores so they cannot open tags; for
    // example "A<B>" becomes "A_B_", while ampersands are left as they are.
    if (artist != null) {
      artist = new Regex("<").replace(artist, "_");
      artist = new Regex(">").replace(artist, "_");
    }
    Object[] values3 =
        new Object[]{artist};
    builder.append(String.format("<upnp:artist>%s</upnp:artist>", Arrays.copyOf(values3,
        values3.length)));
    Object[] values4 =
        new Object[]{item.getClazz().getValue()};
    builder.append(String.format("<upnp:class>%s</upnp:class>", Arrays.copyOf(values4,
        values4.length)));
    // The date is the moment of building, in local time and the default locale, with no zone
    // offset.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
        Locale.getDefault());
    Object[] values5 =
        new Object[]{simpleDateFormat.format(new Date())};
    builder.append(String.format("<dc:date>%s</dc:date>", Arrays.copyOf(values5, values5.length)));

    Res res = item.getResource();
    if (res != null) {
      ProtocolInfo info = res.getProtocolInfo();
      String protocolInfo = "";
      if (info != null) {
        // The four ProtocolInfo parts are joined with colons, so protocol p, network n, format f
        // and extra i give protocolInfo="p:n:f:i".
        Object[] values6 = new Object[]{info.getProtocol(),
            info.getNetwork(), info.getContentFormat(),
            info.getAdditionalInfo()};
        protocolInfo =
            String.format("protocolInfo=\"%s:%s:%s:%s\"", Arrays.copyOf(values6, values6.length));
      }
      String resolution = "";
      // A null or empty resolution or duration is dropped, but its slot in the res tag still
      // leaves a space, which XML allows between attributes.
      if (res.getResolution() != null && res.getResolution().length() > 0) {
        Object[] values7 =
            new Object[]{res.getResolution()};
        resolution =
            String.format("resolution=\"%s\"", Arrays.copyOf(values7, values7.length));
      }
      String duration = "";
      if (res.getDuration() != null && res.getDuration().length() > 0) {
        Object[] values8 = new Object[]{res.getDuration()};
        duration =
            String.format("duration=\"%s\"", Arrays.copyOf(values8, values8.length));
      }

      Object[] values9 = new Object[]{protocolInfo, resolution, duration};
      builder.append(String.format("<res %s %s %s>", Arrays.copyOf(values9, values9.length)));
      String value = res.getValue();
      // Only ampersands in the resource value are escaped, so a query such as a=1&b=2 is written
      // as a=1&amp;b=2.
      builder.append(value == null ? null : value.replace("&", "&amp;"));
      builder.append("</res>");
    }
    return Strings.appendAndBuild(builder, "</item>", DIDL_LITE_FOOTER);
  }

  private String createMetadata() {
    // The resource gets a DLNA protocol info with two wildcards and no extra parameters, a size of
    // 0, and the constructor's url as its value.
    Res res = new Res(new DLNAProtocolInfo("*", "*", Collections.EMPTY_MAP), 0L, url);
    Item item = new VideoItem(id, "0", title, nick, res);
    return createItemMetadata(item);
  }

  @Override
  public void subscribe(ObservableEmitter<Boolean> emitter) {
    Timber.i(Strings.newBuilder("execute set uri: id=")
        .append(id).append(", url=")
        .append(url).append(", title=")
        .append(title).append(", nick=")
        .append(nick).toString());

    final Service<?, ?> service = findService();
    if (service == null) {
      emitter.onNext(false);
      emitter.onComplete();
      return;
    }

    // Metadata is built only after a service is found, so nothing is serialised for a device that
    // cannot take the action.
    String metadata = createMetadata();
    ControlPoint controlPoint = (((UpnpServiceImpl) getUpnpService()).getControlPoint());
    ((ControlPointImpl) controlPoint).execute(new SetAVTransportURI(service, url, metadata) {
      @Override
      public void success(ActionInvocation<? extends Service<?, ?>> invocation) {
        super.success(invocation);
        emitter.onNext(true);
        emitter.onComplete();
      }

      @Override
      public void failure(ActionInvocation<? extends Service<?, ?>> invocation,
          UpnpResponse operation, String defaultMsg) {
        Timber.i(Strings.concatTwo("failure: ", defaultMsg));
        emitter.onNext(false);
        emitter.onComplete();
      }
    });
  }

  /**
   * An empty holder with no members; the public marker constructor is the one the static Companion
   * field uses.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }
  }
}
