/*
 * Plain TCP variant of the push client. connect resolves the host through the OkHttp client's DNS
 * and tries each address in turn until a Socket opens, wrapping its streams in Okio buffers. It
 * then stores the socket, sends join, starts the heart timer and blocks calling readMessage until
 * disposed, then completes the emitter. stop closes the raw and buffered Okio streams before the
 * base teardown closes the socket.
 */
package com.brinedor.zlive.data.source;

import com.google.gson.JsonParser;
import okio.BufferedSource;
import okhttp3.OkHttpClient;
import okio.Okio;
import timber.log.Timber;
import okio.Sink;
import okio.Source;
import okio.BufferedSink;
import com.brinedor.zlive.data.source.model.Room;
import com.brinedor.zlive.data.source.model.VideoInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;

public abstract class DanmuSocketClient extends DanmuClient<Socket> {

  public DanmuSocketClient(OkHttpClient client, JsonParser parser, Room room, VideoInfo videoInfo) {
    super(client, parser, room, videoInfo);
  }

  private BufferedSource input;

  protected final BufferedSource getInput() {
    return this.input;
  }

  protected final void setInput(BufferedSource value) {
    this.input = value;
  }

  private BufferedSink output;

  protected final BufferedSink getOutput() {
    return this.output;
  }

  protected final void setOutput(BufferedSink value) {
    this.output = value;
  }

  private Sink sink;

  private Source source;

  protected final void connect(String host, int port) {
    try {
      boolean connected = false;
      Socket socket = null;
      // A lookup failure throws and is caught by the outer catch, which calls stop.
      List<InetAddress> domains = getClient().dns().lookup(host);
      // The first address that connects wins. For example, with two addresses where the first
      // refuses, the second is used.
      for (InetAddress item : domains) {
        String address = item.getHostAddress();
        Timber.i(getClass().getSimpleName() +
            " connect: " + address + ":" + port + ", host=" + host);
        try {
          socket = new Socket(address, port);
          Source okSource = Okio.source(socket.getInputStream());
          BufferedSource bufferedSource = Okio.buffer(okSource);
          input = bufferedSource;
          source = okSource;

          Sink okOutput = Okio.sink(socket.getOutputStream());
          BufferedSink socketOutput = Okio.buffer(okOutput);
          output = socketOutput;
          sink = okOutput;
          connected = true;
          break;
        } catch (Throwable e) {
          Timber.w("connect with " + address + ":" + port + " failed");
        }
      }
      if (!connected) {
        // Reached when DNS returned no addresses or every attempt failed.
        stop(new IOException("connect failed"));
        return;
      }
      // Stored only after success, so base stop closes the socket that actually connected.
      setSocket(socket);
      startJoin();
      startHeart();
      // Blocks the calling thread. An exception from readMessage calls stop, which sets disposed,
      // so the loop ends.
      while (!isDisposed()) {
        try {
          readMessage();
        } catch (Exception e) {
          stop(e);
        }
      }
      // Reached whenever the loop ends, even after stop has already sent onError; RxJava's create
      // emitter ignores a terminal event that comes after another.
      getEmitter().onComplete();

    } catch (Exception e) {
      Timber.w(e, "connect failed");
      stop(e);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public abstract void readMessage() throws Throwable;

  @Override
  protected void stop(Throwable e) {
    // Runs on every call, before the base once-only guard, so these fields are cleared even when
    // the base finds the client already disposed.
    OKExtKt.safeClose(sink);
    this.sink = null;
    OKExtKt.safeClose(output);
    this.output = null;
    OKExtKt.safeClose(source);
    this.source = null;
    OKExtKt.safeClose(input);
    this.input = null;
    super.stop(e);
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

}
