// Stand-in for the queueing API (oracle.AQ): the queues of the stand-in database, kept in memory. Enqueued
// messages become visible when the enqueuing session's transaction commits; a dequeued message
// leaves the queue when the dequeuing transaction commits and comes back when it rolls back.
// A queue is created on first use: single-consumer with JMS text payloads, or multi-consumer (a
// topic) when the JMS API first names it a topic.
package oracle.AQ;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import oracle.jdbc.pool.StandInSession;

public final class AQStore {
  public static final String JMS_TEXT_TYPE = "SYS.AQ$_JMS_TEXT_MESSAGE";
  private static final Map<String, Queue> QUEUES = new HashMap<>();

  private AQStore() {
  }

  /** One queue: its messages in enqueue order. */
  public static final class Queue {
    public final String owner;
    public final String name;
    public final boolean multiConsumer;
    final List<Entry> entries = new ArrayList<>();

    Queue(String owner, String name, boolean multiConsumer) {
      this.owner = owner;
      this.name = name;
      this.multiConsumer = multiConsumer;
    }

    public String completeName() {
      return owner + "." + name;
    }
  }

  /** A message in a queue, with the consumers that hold it or are done with it. */
  public static final class Entry {
    public final byte[] id = uuidBytes();
    public final Object payload;
    public final String correlation;
    public final int priority;
    public final long enqueueTime = System.currentTimeMillis();
    final Set<String> recipients;
    final Set<String> taken = new HashSet<>();
    final Set<String> done = new HashSet<>();
    boolean visible;
    public int attempts;

    public Entry(Object payload, String correlation, int priority, Set<String> recipients) {
      this.payload = payload;
      this.correlation = correlation;
      this.priority = priority;
      this.recipients = recipients;
    }

    boolean availableTo(String consumer) {
      return visible && !taken.contains(consumer) && !done.contains(consumer)
          && (recipients == null || recipients.contains(consumer));
    }
  }

  private static byte[] uuidBytes() {
    UUID u = UUID.randomUUID();
    return java.nio.ByteBuffer.allocate(16).putLong(u.getMostSignificantBits())
        .putLong(u.getLeastSignificantBits()).array();
  }

  /** The queue OWNER.NAME, in upper case; created when missing. */
  public static synchronized Queue queue(String owner, String name, boolean multiConsumer) {
    String key = (owner + "." + name).toUpperCase();
    return QUEUES.computeIfAbsent(key,
        k -> new Queue(owner.toUpperCase(), name.toUpperCase(), multiConsumer));
  }

  /** Adds the message in the session's transaction. */
  public static void enqueue(Connection conn, Queue q, Entry e) throws SQLException {
    synchronized (AQStore.class) {
      q.entries.add(e);
    }
    StandInSession.enlist(conn, commit -> end(() -> {
      if (commit)
        e.visible = true;
      else
        q.entries.remove(e);
    }));
  }

  /**
   * The first message for the consumer (a single-consumer queue has one, "") that the selector
   * accepts, waiting up to waitMillis (0: no wait, negative: forever). Unless browsing, the
   * message is held in the session's transaction. Null when none came.
   */
  public static Entry dequeue(Connection conn, Queue q, String consumer, Predicate<Entry> selector,
      long waitMillis, boolean browse) throws SQLException, InterruptedException {
    String who = q.multiConsumer ? String.valueOf(consumer).toUpperCase() : "";
    long deadline = System.currentTimeMillis() + waitMillis;
    Entry found = null;
    synchronized (AQStore.class) {
      while (found == null) {
        // Entries are scanned in enqueue order and priority is never consulted, while the real
        // queue can sort by priority when its queue table is set to.
        for (Entry e : q.entries)
          if (e.availableTo(who) && selector.test(e)) {
            found = e;
            break;
          }
        long left = deadline - System.currentTimeMillis();
        if (found != null || (waitMillis >= 0 && left <= 0))
          break;
        AQStore.class.wait(waitMillis < 0 ? 0 : left);
      }
      if (found == null || browse)
        return found;
      found.taken.add(who);
      // A rollback puts the message back however many attempts it has had; the real queue moves it
      // to the exception queue once its retry limit is passed.
      found.attempts++;
    }
    Entry e = found;
    StandInSession.enlist(conn, commit -> end(() -> {
      e.taken.remove(who);
      if (commit) {
        e.done.add(who);
        if (!q.multiConsumer || (e.recipients != null && e.done.containsAll(e.recipients)))
          q.entries.remove(e);
      }
    }));
    return e;
  }

  private static void end(Runnable change) {
    synchronized (AQStore.class) {
      change.run();
      AQStore.class.notifyAll();
    }
  }
}
