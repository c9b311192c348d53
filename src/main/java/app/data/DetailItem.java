package app.data;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface DetailItem {
}
