package services;

/**
 * The shared services of the performance classes; clock is the one ThrottledChannel checks for
 * before it reads elapsed realtime.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();
    public final Object clock = new Object();
}
