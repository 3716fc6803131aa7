/*
 * Value object for one outstanding gallery pick: its request id, the scan generation it belongs to
 * and the dispatcher that receives its GalleryResult. Equality covers all three fields, and reply
 * must be non-null for equals and hashCode to work.
 */
package app.scanner.impl;

import app.agent.ActionDispatcher;

public final class PickRequest {

    public final long requestId;

    public final long generation;

    public final ActionDispatcher reply;

    public PickRequest(long requestId, long generation, ActionDispatcher reply) {
        this.requestId = requestId;
        this.generation = generation;
        this.reply = reply;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PickRequest)) {
                return false;
            }
            PickRequest other = (PickRequest) obj;
            if (this.requestId != other.requestId) {
                return false;
            }
            if (this.generation != other.generation) {
                return false;
            }
            if (!this.reply.equals(other.reply)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31; for id hash 1, generation hash 2 and reply hash 3
        // the result is (1*31+2)*31+3 = 1026.
        return this.reply.hashCode()
                + ((Long.hashCode(this.generation)
                        + (Long.hashCode(this.requestId) * 31)) * 31);
    }

    public final String toString() {
        return "Request(id=" + this.requestId + ", generation=" + this.generation + ", reply=" + this.reply + ")";
    }
}
