/*
 * An empty SimpleFuture subclass that kind 0 completes with its file emitter.
 */
package app.tasks;

import futures.SimpleFuture;

public final class PlaceholderTask extends SimpleFuture {
}
