/*
 * Holds a specs sync response as a compile-time JSON string. Its top-level keys current, deleted,
 * moreData, nextSyncToken and overwrite carry the same names as the fields
 * SpecsDownloadSyncResultManager reads from a response.
 */
package com.ixlebex.pgfoundation.sync.types.specs

/**
 * Sample specs sync response payload.
 */
object SpecsSyncResponseMock {
    /**
     * As a raw const string, the text is kept exactly as written, including the leading line break
     * and the indentation before the closing quotes; JSON parsers skip this whitespace. The sample
     * holds two current entries and an empty deleted list, and sets moreData and overwrite to
     * false. Read through resultFromResponse, this gives a last page with hasMoreData false, and
     * isResponseEmpty would then depend only on whether the entries decode as models.
     */
    const val response = """
{
  "current": {
     "data": [
        {
            "id": "0084de94-2dd1-40af-b780-94dfe69a6607",
            "createdAt": "2022-09-20T10:59:43.000+00:00",
            "createdBy": "1",
            "lastModifiedAt": "2022-09-20T10:59:43.000+00:00",
            "lastModifiedBy": "1",
            "sequenceNumber": 1,
            "entity": null,
            "active": true,
            "projectId": "ebcd8375-2c81-4c52-b7e9-1ec05ef215d7",
            "specId": "fce3e217-b9f0-417f-86f5-a9ca0c780de5",
            "specNumber": "051200_revised_1734",
            "specName": "Structural Steel Framing",
            "version": 0,
            "startPageNumber": 0,
            "endPageNumber": 67,
            "specSectionPdfFileName": "051200_revised_1734 - Structural Steel Framing.pdf",
            "specSectionPdfBucketKey": "wip.dm.qa",
            "specSectionPdfObjectKey": "52237e3d-788d-45d1-bf81-30b0f3882208.pdf",
            "source": 0,
            "refId": null,
            "parentId": null,
            "specSectionModels": [],
            "specModel": null,
            "versionCount": 0,
            "specSection": true
        },
        {
            "id": "130b3509-fcc2-4be6-9cd0-09c4d9486774",
            "createdAt": "2022-11-08T02:09:10.000+00:00",
            "createdBy": "1",
            "lastModifiedAt": "2022-11-08T02:09:10.000+00:00",
            "lastModifiedBy": "1",
            "sequenceNumber": 2,
            "entity": null,
            "active": true,
            "projectId": "ebcd8375-2c81-4c52-b7e9-1ec05ef215d7",
            "specId": "b1fae64d-747e-42b0-8b73-1fe75e816f25",
            "specNumber": "033300",
            "specName": "Architectural Concrete",
            "version": 0,
            "startPageNumber": 26,
            "endPageNumber": 40,
            "specSectionPdfFileName": "033300 - Architectural Concrete.pdf",
            "specSectionPdfBucketKey": "wip.dm.qa",
            "specSectionPdfObjectKey": "260c3064-2b61-411c-aeae-d518a3c7b00f.pdf",
            "source": 0,
            "refId": null,
            "parentId": null,
            "specSectionModels": [],
            "specModel": null,
            "versionCount": 0,
            "specSection": true
        }
     ]
  },
  "deleted": {
    "data": []
  },
  "moreData": false,
  "nextSyncToken": "",
  "overwrite": false
}
    """

}
