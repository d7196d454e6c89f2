/*
 * Keeps one map from directory URL to its listeners and, once a local directory is first added,
 * one WatchService served by a daemon thread, which doesn't keep the JVM alive. add records the
 * listener and registers the directory's whole subtree for create and delete events. run takes
 * each signalled key, registers newly created subdirectories, and hands each change to fire. fire
 * notifies every listener whose registered URL URLFileSystem.isBaseURLFor accepts for the changed
 * file. The map and the service are only touched under the instance's monitor; listeners are
 * called outside it.
 */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.stream.Stream;

/**
 * Watches the local directories that URLFileSystem listeners listen to, with their subdirectories,
 * and tells the listeners of the files created or deleted there.
 */
final class URLWatcher implements Runnable
{
  /**
   * The only instance; with the private constructor, all listeners share one map and at most one
   * watch thread.
   */
  static final URLWatcher INSTANCE = new URLWatcher();

  private final Map<URL, List<URLFileSystemListener>> _listeners = new HashMap<URL, List<URLFileSystemListener>>();
  /**
   * Null until the first add of an existing local directory, and only set under the monitor, so
   * one service and one thread are started at most.
   */
  private WatchService _service;

  private URLWatcher()
  {
  }

  synchronized void add(URL directory, URLFileSystemListener l)
  {
    // A listener appears at most once per directory. A URL that toFile maps to null, or to
    // something that isn't a directory, is still recorded, but nothing is watched for it.
    List<URLFileSystemListener> list = _listeners.get(directory);
    if (list == null)
      _listeners.put(directory, list = new ArrayList<URLFileSystemListener>());
    if (!list.contains(l))
      list.add(l);
    File dir = URLFileSystem.toFile(directory);
    if (dir != null && dir.isDirectory())
      watchTree(dir.toPath());
  }

  synchronized void remove(URL directory, URLFileSystemListener l)
  {
    List<URLFileSystemListener> list = _listeners.get(directory);
    // Only the map changes; the watched tree stays registered with the service.
    if (list != null && list.remove(l) && list.isEmpty())
      _listeners.remove(directory);
  }

  synchronized Collection<URL> urlsOf(URLFileSystemListener l)
  {
    // Returns a new list, so the caller may change it without touching the map.
    List<URL> urls = new ArrayList<URL>();
    for (Map.Entry<URL, List<URLFileSystemListener>> e : _listeners.entrySet())
      if (e.getValue().contains(l))
        urls.add(e.getKey());
    return urls;
  }

  private void watchTree(Path dir)
  {
    try
    {
      // The service is created inside the try, so if creation fails _service stays null and a
      // later add tries again.
      if (_service == null)
      {
        _service = FileSystems.getDefault().newWatchService();
        Thread t = new Thread(this, "URL File System Watcher");
        t.setDaemon(true);
        t.start();
      }
      // Files.walk yields the directory itself and every directory below it, without following
      // links. Closing the stream releases its open directory handles. A failure partway leaves
      // the directories reached so far registered.
      try (Stream<Path> dirs = Files.walk(dir))
      {
        for (Path d : (Iterable<Path>) dirs.filter(Files::isDirectory)::iterator)
          d.register(_service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE);
      }
    }
    catch (IOException | UncheckedIOException e)
    {
      Logger.getLogger(URLWatcher.class.getName()).warning("Cannot watch " + dir + ": " + e);
    }
  }

  public void run()
  {
    for (;;)
    {
      WatchKey key;
      try
      {
        // Blocks until a key is signalled; interrupting the thread ends it.
        key = _service.take();
      }
      catch (InterruptedException e)
      {
        return;
      }
      Path dir = (Path) key.watchable();
      for (WatchEvent<?> event : key.pollEvents())
      {
        // An overflow means events were lost, and nothing is fired for them.
        if (event.kind() == StandardWatchEventKinds.OVERFLOW)
          continue;
        // The context is a name relative to the watched directory; for example, dir /p and context
        // x give /p/x.
        Path path = dir.resolve((Path) event.context());
        boolean added = event.kind() == StandardWatchEventKinds.ENTRY_CREATE;
        // A new directory and its subtree are registered before its event is fired. The lock is
        // needed because watchTree reads and sets _service.
        if (added && Files.isDirectory(path))
          synchronized (this)
          {
            watchTree(path);
          }
        fire(URLFactory.newFileURL(path.toFile()), added ? URLFileSystemEvent.FILE_ADDED : URLFileSystemEvent.FILE_REMOVED);
      }
      // Without reset the key is never signalled again, so the directory's later events would not
      // arrive.
      key.reset();
    }
  }

  private void fire(URL url, int type)
  {
    // Listeners are collected under the lock and called after it is released, so a listener that
    // calls add or remove can't change the map while it is being iterated. If entries for both /a
    // and /a/b match a change to /a/b/c, a listener in both hears it once.
    List<URLFileSystemListener> hearing = new ArrayList<URLFileSystemListener>();
    synchronized (this)
    {
      for (Map.Entry<URL, List<URLFileSystemListener>> e : _listeners.entrySet())
        if (URLFileSystem.isBaseURLFor(e.getKey(), url))
          for (URLFileSystemListener l : e.getValue())
            if (!hearing.contains(l))
              hearing.add(l);
    }
    URLFileSystemEvent event = new URLFileSystemEvent(URLFileSystem.class, type, url);
    for (URLFileSystemListener l : hearing)
      l.notifyEvent(event);
  }
}
