/*
 * Names a RequestSubmitter that accepts Request contravariantly and yields Response covariantly.
 */
package unnamed

interface Exchange<in Request, out Response> : RequestSubmitter<Request, Response>
