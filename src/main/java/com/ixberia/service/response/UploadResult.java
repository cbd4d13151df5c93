package com.ixberia.service.response;

/**
 * Content of an upload answer. No caller reads a field of it.
 */
public class UploadResult {
}
