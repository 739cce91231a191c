package network;

/** One account around the person in the network graph, with how often they interacted. */
public final class GraphNode {
    public final String username;
    public final int count;

    /**
     * Both values are stored as given and are not checked.
     */
    public GraphNode(String username, int count) {
        this.username = username;
        this.count = count;
    }
}
