package queue

// androidx/leanback/widget/Z_2.kt needs these for its copy of concurrent-futures' AtomicHelper: the future it
// works on, and stand-ins for AbstractResolvableFuture's package-private Listener and Waiter nodes.
typealias QueueState = androidx.concurrent.futures.AbstractResolvableFuture<*>

class QueueLink

class QueueLinkList
