/*
 * Base for requests that hold a target URI, two timeouts defaulting to 10000 and an ordered header
 * list whose names match case-insensitively. setHeader replaces a match in place or appends, and
 * removeHeader deletes every match.
 */
package com.cocos.runtime;

import java.net.URI;

public abstract class HttpRequestBase {
    public URI uri;
    public HeaderList headers;

    public int connectTimeout = 10000;
    public int readTimeout = 10000;

    public HttpRequestBase() {
        headers = new HeaderList();
    }

    public boolean hasHeader(String name) {
        boolean found = false;
        for (int i = 0; i < headers.headers.size(); i++) {
            Header current = headers.headers.get(i);
            if (current.getName().equalsIgnoreCase(name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void removeHeader(String name) {
        HeaderIterator iterator = new HeaderIterator(headers.headers, null);
        while (iterator.hasNext()) {
            Header header = iterator.nextHeader();
            if (name.equalsIgnoreCase(header.getName())) iterator.remove();
        }
    }

    public void setHeader(String name, String value) {
        FileUtils.checkNotNull(name, "Header name");
        BasicHeader header = new BasicHeader(name, value);
        // Only the first header with a matching name is replaced, so a duplicate further on stays;
        // e.g. with two Accept headers, setHeader("accept", v) changes only the first.
        for (int i = 0; i < headers.headers.size(); i++) {
            if (headers.headers.get(i).getName().equalsIgnoreCase(header.name)) {
                headers.headers.set(i, header);
                return;
            }
        }
        headers.headers.add(header);
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }
}
