// Stand-in for the Facebook SDK's GraphResponse: the answer to a Graph request. The requested
// object itself reaches the callback beside it; the app reads nothing more from the response.
package com.facebook;

public class GraphResponse {
}
